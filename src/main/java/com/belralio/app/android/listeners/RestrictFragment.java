/*
 * Shows the apps of one router terminal at a time, taken from the application's cached
 * MainResponse, with a button to pick another terminal. refreshTerminal fills the views and
 * installs SwitchTerminalListener and AppRuleClickListener. The switch button opens
 * showTerminalDialog, whose TerminalSelectListener changes selectedIndex and the adapter. The
 * "refresh_router_data" and "connection_lost" local broadcasts rerun refreshTerminal or hide the
 * terminal views. The helper classes read and write the package-private fields directly, so those
 * fields are state shared with them.
 */
package com.belralio.app.android.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.adapter.AppAdapter;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

public class RestrictFragment extends Fragment {

    ListView appList;
    AppAdapter appAdapter;
    MainActivity activity;

    RelativeLayout terminalContainer;
    RelativeLayout listHeader;
    TextView terminalName;
    ImageView terminalIcon;
    private ImageButton switchTerminalButton;

    private BelraLioApplication app;

    /**
     * This is the index of the shown terminal in the current terminal list, read by the dialog and
     * the app-row listener. refreshTerminal resets it to 0 when the list has shrunk below it; for
     * example, index 3 with 2 terminals becomes 0.
     */
    int selectedIndex = 0;

    private BroadcastReceiver connectionLostReceiver = new ConnectionLostReceiver(this);

    public static RestrictFragment newInstance() {
        RestrictFragment fragment = new RestrictFragment();
        return fragment;
    }

    /**
     * Only looks the views up. Data and listeners are attached in onActivityCreated, once the
     * activity and the application are available.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.restrict_page, container, false);
        appList = (ListView) view.findViewById(R.id.app_list);
        terminalContainer = (RelativeLayout) view.findViewById(R.id.terminal_container);
        listHeader = (RelativeLayout) view.findViewById(R.id.list_header);
        terminalName = (TextView) view.findViewById(R.id.terminal_name);
        terminalIcon = (ImageView) view.findViewById(R.id.terminal_icon);
        switchTerminalButton = (ImageButton) view.findViewById(R.id.switch_terminal);
        return view;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) this.getActivity();
        app = (BelraLioApplication) activity.getApplicationContext();

        // An empty footer one list_height tall adds blank space below the last app row. It is
        // added before refreshTerminal first calls setAdapter, which older Android versions
        // require for footer views.
        RelativeLayout footerView = new RelativeLayout(activity);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.list_height)));
        footerView.setOnClickListener(null);
        appList.addFooterView(footerView);

        // Both receivers are registered here and unregistered in onDestroyView(). They touch views found in
        // onCreateView(), so they must not be registered before onCreateView() has run.
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        broadcastManager.registerReceiver(refreshRouterReceiver, new IntentFilter("refresh_router_data"));
        broadcastManager.registerReceiver(connectionLostReceiver, new IntentFilter("connection_lost"));

        // The first call fills the page from cached data without waiting for a broadcast.
        refreshTerminal();
    }

    private LocalBroadcastManager broadcastManager;

    private BroadcastReceiver refreshRouterReceiver = new RefreshRouterReceiver(this);

    /**
     * Rebuilds the page from app.getMainResponse(). With no data or no terminals, it hides the
     * terminal bar and header. Otherwise it shows the terminal at selectedIndex, gives its apps to
     * the adapter and rebinds both click listeners to this terminal list, so every later tap
     * indexes the same list.
     */
    void refreshTerminal() {
        MainResponse routerData = app.getMainResponse();
        if (routerData != null) {

            List<Terminal> terminals = routerData.getTerminals();
            if (terminals == null || terminals.size() <= 0) {
                terminalContainer.setVisibility(View.GONE);
                listHeader.setVisibility(View.GONE);
                return;
            }
            terminalContainer.setVisibility(View.VISIBLE);
            listHeader.setVisibility(View.VISIBLE);

            if (selectedIndex >= terminals.size()) {
                selectedIndex = 0;
            }
            final Terminal currentTerminal = terminals.get(selectedIndex);

            terminalIcon.setImageResource(AppUtils.getTerminalIconRes(activity, currentTerminal));

            // The adapter is created once per view. Later refreshes swap its data in place instead of
            // resetting the list.
            if (appAdapter == null) {
                appAdapter = new AppAdapter(activity, currentTerminal.getApps());
                appList.setAdapter(appAdapter);
            } else {
                appAdapter.setApps(currentTerminal.getApps());
                appAdapter.notifyDataSetChanged();
            }

            terminalIcon.setImageResource(AppUtils.getTerminalIconRes(activity, currentTerminal));
            terminalName.setText(AppUtils.getTerminalDisplayName(activity, currentTerminal));

            // Names are built in list order, so position i in the dialog matches terminals.get(i).
            String[] terminalNames = new String[terminals.size()];
            for (int i = 0; i < terminalNames.length; ++i) {
                Terminal terminal = terminals.get(i);
                terminalNames[i] = AppUtils.getTerminalDisplayName(activity, terminal);
            }

            // Each refresh installs new listeners that capture the current terminal list and
            // names.
            switchTerminalButton.setOnClickListener(new SwitchTerminalListener(this, terminals, terminalNames));

            appList.setOnItemClickListener(new AppRuleClickListener(this, terminals));

        } else {
            terminalContainer.setVisibility(View.GONE);
            listHeader.setVisibility(View.GONE);
            Log.e("ender", "Restrict routerdata is null!");
        }
    }

    /**
     * Builds a single-choice dialog with selectedIndex checked. A tap goes to
     * TerminalSelectListener, which updates the page and dismisses the dialog; tapping outside
     * closes it with nothing changed.
     */
    void showTerminalDialog(List<Terminal> terminals, String[] terminalNames) {
        if (terminals != null) {
            final Dialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.select_terminal))
                    .setSingleChoiceItems(terminalNames, selectedIndex, new TerminalSelectListener(this, terminals)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            Log.e("ender", "terminals is null!");
        }
    }

    /**
     * Unregisters both receivers so broadcasts stop touching the released views. It drops the
     * adapter so that, when the view is created again, refreshTerminal builds a new adapter and
     * sets it on the new ListView.
     */
    @Override
    public void onDestroyView() {
        broadcastManager.unregisterReceiver(connectionLostReceiver);
        broadcastManager.unregisterReceiver(refreshRouterReceiver);
        appAdapter = null;
        super.onDestroyView();
    }
}
