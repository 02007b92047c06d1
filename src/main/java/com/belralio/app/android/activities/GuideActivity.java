/*
 * Runs a three-page introduction in a ViewPager. GuidePagerAdapter builds one fragment per page:
 * the first swaps its image for non-standard editions, and the third attaches GuideSkipListener to
 * its start button once the host activity exists. Back presses are ignored while the guide is
 * open.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.company.android.R;

public class GuideActivity extends android.support.v4.app.FragmentActivity {

    /**
     * A static nested class with the implicit no-arg constructor, which the fragment manager needs
     * to recreate the page.
     */
    public static class GuideFirstFragment extends Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                      @android.support.annotation.Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.guide_1, container, false);
            if(!AppConfig.getInstance().isStandardEdition()) {
                ImageView guide = (ImageView) view.findViewById(R.id.guide);
                guide.setImageResource(R.drawable.first_come);
            }
            return view;
        }
    }

    public static class GuideSecondFragment extends Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                      @android.support.annotation.Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.guide_2, container, false);
        }
    }
    public static class GuideThirdFragment extends Fragment
    {
        private TextView startButton;

        /**
         * Empty public constructor for the fragment manager, which rebuilds fragments by
         * reflection after a restore.
         */
        public GuideThirdFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                      @android.support.annotation.Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.guide_3, container, false);
            startButton = (TextView) view.findViewById(R.id.start);
            // Focusable in touch mode so requestFocus takes effect even while the screen is being
            // touched.
            startButton.setFocusableInTouchMode(true);
            startButton.requestFocus();
            return view;
        }
        @Override
        public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
            // Set here, after the host activity is created; startButton was assigned in
            // onCreateView, which runs before this.
            startButton.setOnClickListener(new GuideSkipListener(this));
            super.onActivityCreated(savedInstanceState);
        }
    }


    private class GuidePagerAdapter extends android.support.v4.app.FragmentPagerAdapter
    {

        public GuidePagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        /**
         * The pager asks only for positions below getCount, so 0 to 2; the null fallback is not
         * reached.
         */
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new GuideFirstFragment();
                case 1:
                    return new GuideSecondFragment();
                case 2:
                    return new GuideThirdFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 3 keeps every page alive, so each fragment's view is built once rather than
        // torn down while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));


        // Reports the app start to the push SDK.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * The empty body discards back presses, so the system does not finish the activity on back.
     */
    @Override
    public void onBackPressed() {
    }
}
