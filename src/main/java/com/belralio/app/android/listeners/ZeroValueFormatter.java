package com.belralio.app.android.listeners;

class ZeroValueFormatter implements com.github.mikephil.charting.k.e {
    final MainFragment fragment;

    ZeroValueFormatter(MainFragment f0) {
        fragment = f0;
    }

    /**
     * Returns 0 for every input and reads none of its arguments.
     */
    @Override
    public float a(com.github.mikephil.charting.d.q dataSet, com.github.mikephil.charting.d.p data,
                   float chartMaxY, float chartMinY) {
        return 0f;
    }
}
