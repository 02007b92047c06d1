/*
 * Shows study websites for one terminal in four tabs (primary, middle, high school and others),
 * marks which sites are already allowed, and lets the user add a site. onCreate reads the terminal
 * MAC and the allowed site ids from the starting intent, then loadSites sorts the site list by
 * type into four lists and sets each site's added flag from those ids. The select*Tab methods
 * restyle the four tab headers and swap the adapter of one shared ListView, creating each tab's
 * adapter on its first visit. submitSite sends one site to RouterApi while a loading indicator is
 * shown, and refreshAdapters redraws every adapter created so far.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.adapter.StudySiteAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加可访问的学习网站类
 */
public class AddWebsiteActivity extends BaseActivity {

    private static final int REQUEST_CODE = 11;

    private RelativeLayout header;

    private ImageView backButton;

    private Button addButton;

    private RelativeLayout primarySchoolLayout;
    private RelativeLayout middleSchoolLayout;
    private RelativeLayout highSchoolLayout;
    private RelativeLayout othersLayout;

    private TextView primarySchoolText;
    private TextView middleSchoolText;
    private TextView highSchoolText;
    private TextView othersText;

    private View primarySchoolDivider;
    private View middleSchoolDivider;
    private View highSchoolDivider;
    private View othersDivider;

    private StudySiteAdapter primaryAdapter;
    private StudySiteAdapter middleAdapter;
    private StudySiteAdapter highAdapter;
    private StudySiteAdapter othersAdapter;

    private ListView websiteList;

    /**
     * Holds the full list from AppConfig; the four lists below hold references to the same
     * StudySite objects, so a change to a site's added flag shows in both places.
     */
    private List<StudySite> sites;

    private List<StudySite> primarySites = new ArrayList<StudySite>();
    private List<StudySite> middleSites = new ArrayList<StudySite>();
    private List<StudySite> highSites = new ArrayList<StudySite>();
    private List<StudySite> othersSites = new ArrayList<StudySite>();

    private String terminalMac;

    /**
     * getIntArrayExtra returns null when the intent carries no such extra, which is why loadSites
     * checks it before scanning.
     */
    private int[] allowedSiteIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_websites);
        // Outside test mode the image is removed from layout entirely (GONE), not just hidden.
        if (!AppConfig.getInstance().getTestMode()) {
            ImageView test = (ImageView) findViewById(R.id.show_chuyun);
            test.setVisibility(View.GONE);
        }
        setupToolbar();
        // Both extras must be read before loadSites runs, because loadSites marks sites against
        // allowedSiteIds.
        terminalMac = getIntent().getStringExtra("terminal_mac");
        allowedSiteIds = getIntent().getIntArrayExtra("allowed_site_ids");
        loadSites();
        serviceCallback = new WebsiteActivityCallbacks(this);

    }

    final void bindViews() {
        header = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        addButton = (Button) findViewById(R.id.add);

        primarySchoolLayout = (RelativeLayout) findViewById(R.id.primary_school);
        primarySchoolText = (TextView) findViewById(R.id.primary_school_text);
        primarySchoolDivider = findViewById(R.id.primary_school_divider);

        middleSchoolLayout = (RelativeLayout) findViewById(R.id.middle_school);
        middleSchoolText = (TextView) findViewById(R.id.middle_school_text);
        middleSchoolDivider = findViewById(R.id.middle_school_divider);

        highSchoolLayout = (RelativeLayout) findViewById(R.id.high_school);
        highSchoolText = (TextView) findViewById(R.id.high_school_text);
        highSchoolDivider = findViewById(R.id.high_school_divider);

        othersLayout = (RelativeLayout) findViewById(R.id.others);
        othersText = (TextView) findViewById(R.id.others_text);
        othersDivider = findViewById(R.id.others_divider);

        websiteList = (ListView) findViewById(R.id.website_list);

        primarySchoolLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));

        backButton.setOnClickListener(new WebsiteBackClickListener(this));
        addButton.setOnClickListener(new WebsiteAddClickListener(this));
        primarySchoolLayout.setOnClickListener(new PrimarySchoolClickListener(this));
        middleSchoolLayout.setOnClickListener(new MiddleSchoolClickListener(this));
        highSchoolLayout.setOnClickListener(new HighSchoolClickListener(this));
        othersLayout.setOnClickListener(new OthersClickListener(this));
        // Called last, after every tab view above is assigned, because it restyles all four
        // headers and needs the ListView to set the first adapter.
        selectPrimaryTab();
    }

    final void showAddSiteDialog() {
        // Builds the add-site dialog the same way as the pickers: inflated against header without
        // attaching, shown at once, and closable by an outside tap.
        View dialogView = getLayoutInflater().inflate(R.layout.add_website_dialog, header, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        final EditText webSiteEditText = (EditText) dialogView.findViewById(R.id.website);
        final EditText nameEditText = (EditText) dialogView.findViewById(R.id.name);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        Button confirm = (Button) dialogView.findViewById(R.id.confirm);
        // The confirm listener gets both edit texts and the dialog, so it can read the entered
        // name and address.
        confirm.setOnClickListener(new AddWebsiteSaveListener(this, nameEditText, dialog, webSiteEditText));
    }

    /**
     * Marks the chosen tab with a solid light blue background, blue text and a visible divider,
     * and resets the other three to the selector drawable, gray text and a hidden divider.
     */
    final void selectPrimaryTab() {
        primarySchoolLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        primarySchoolText.setTextColor(getResources().getColor(R.color.btn_blue));
        primarySchoolDivider.setVisibility(View.VISIBLE);

        middleSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        middleSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        middleSchoolDivider.setVisibility(View.GONE);

        highSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        highSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        highSchoolDivider.setVisibility(View.GONE);

        othersLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        othersText.setTextColor(getResources().getColor(R.color.font_color_gray));
        othersDivider.setVisibility(View.GONE);

        // The adapter is created on the first visit only; on later visits notifyDataSetChanged
        // redraws changes made to primarySites or its sites' flags since then.
        if (primaryAdapter == null) {
            primaryAdapter = new StudySiteAdapter(this, primarySites, new PrimarySiteSelectListener(this));
        } else {
            primaryAdapter.notifyDataSetChanged();
        }
        // All four tabs share one ListView, so switching tabs is just replacing its adapter.
        websiteList.setAdapter(primaryAdapter);
    }

    /**
     * Same steps as selectPrimaryTab, with the middle-school tab highlighted and middleSites
     * shown.
     */
    final void selectMiddleTab() {
        primarySchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        primarySchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        primarySchoolDivider.setVisibility(View.GONE);

        middleSchoolLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        middleSchoolText.setTextColor(getResources().getColor(R.color.btn_blue));
        middleSchoolDivider.setVisibility(View.VISIBLE);

        highSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        highSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        highSchoolDivider.setVisibility(View.GONE);

        othersLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        othersText.setTextColor(getResources().getColor(R.color.font_color_gray));
        othersDivider.setVisibility(View.GONE);

        if (middleAdapter == null) {
            middleAdapter = new StudySiteAdapter(this, middleSites, new MiddleSiteSelectListener(this));
        } else {
            middleAdapter.notifyDataSetChanged();
        }
        websiteList.setAdapter(middleAdapter);
    }

    /**
     * Same steps as selectPrimaryTab, with the high-school tab highlighted and highSites shown.
     */
    final void selectHighTab() {
        primarySchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        primarySchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        primarySchoolDivider.setVisibility(View.GONE);

        middleSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        middleSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        middleSchoolDivider.setVisibility(View.GONE);

        highSchoolLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        highSchoolText.setTextColor(getResources().getColor(R.color.btn_blue));
        highSchoolDivider.setVisibility(View.VISIBLE);

        othersLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        othersText.setTextColor(getResources().getColor(R.color.font_color_gray));
        othersDivider.setVisibility(View.GONE);

        if (highAdapter == null) {
            highAdapter = new StudySiteAdapter(this, highSites, new HighSiteSelectListener(this));
        } else {
            highAdapter.notifyDataSetChanged();
        }
        websiteList.setAdapter(highAdapter);
    }

    /**
     * Same steps as selectPrimaryTab, with the others tab highlighted and othersSites shown.
     */
    final void selectOthersTab() {
        primarySchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        primarySchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        primarySchoolDivider.setVisibility(View.GONE);

        middleSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        middleSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        middleSchoolDivider.setVisibility(View.GONE);

        highSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        highSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        highSchoolDivider.setVisibility(View.GONE);

        othersLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        othersText.setTextColor(getResources().getColor(R.color.btn_blue));
        othersDivider.setVisibility(View.VISIBLE);

        if (othersAdapter == null) {
            othersAdapter = new StudySiteAdapter(this, othersSites, new OthersSiteSelectListener(this));
        } else {
            othersAdapter.notifyDataSetChanged();
        }
        websiteList.setAdapter(othersAdapter);
    }

    private void loadSites() {
        sites = AppConfig.getStudyWebSiteList(this);
        // Type picks the list: a site of type 3 goes to highSites, while a type outside 1 to 4
        // falls to default and appears in no tab.
        for (StudySite studySite : sites) {
            switch (studySite.getType()) {
                case 1: // primary school
                    primarySites.add(studySite);
                    break;
                case 2: // middle school
                    middleSites.add(studySite);
                    break;
                case 3: // high school
                    highSites.add(studySite);
                    break;
                case 4: // others
                    othersSites.add(studySite);
                    break;
                default:
                    break;
            }
        }
        // Each site is first reset to not added, then marked added if its id appears in
        // allowedSiteIds; with ids {7, 12}, site 12 becomes added and site 9 stays not added. A
        // null array leaves every site not added, and the break stops at the first match, so
        // repeated ids change nothing.
        for (StudySite site : primarySites) {
            site.setAdded(false);
            if (allowedSiteIds != null) {
                for (int i = 0; i < allowedSiteIds.length; i++) {
                    if (site.getId() == allowedSiteIds[i]) {
                        site.setAdded(true);
                        break;
                    }
                }
            }
        }
        // Same reset-then-mark pass as above, for the middle-school list.
        for (StudySite site : middleSites) {
            site.setAdded(false);
            if (allowedSiteIds != null) {
                for (int i = 0; i < allowedSiteIds.length; i++) {
                    if (site.getId() == allowedSiteIds[i]) {
                        site.setAdded(true);
                        break;
                    }
                }
            }
        }
        // Same pass for the high-school list.
        for (StudySite site : highSites) {
            site.setAdded(false);
            if (allowedSiteIds != null) {
                for (int i = 0; i < allowedSiteIds.length; i++) {
                    if (site.getId() == allowedSiteIds[i]) {
                        site.setAdded(true);
                        break;
                    }
                }
            }
        }
        // Same pass for the others list.
        for (StudySite site : othersSites) {
            site.setAdded(false);
            if (allowedSiteIds != null) {
                for (int i = 0; i < allowedSiteIds.length; i++) {
                    if (site.getId() == allowedSiteIds[i]) {
                        site.setAdded(true);
                        break;
                    }
                }
            }
        }
    }

    final void submitSite(StudySite site, boolean allowed) {
        // The loading indicator is shown before the request starts.
        AppUtils.showLoading(this);
        int deviceId = AppConfig.getInstance().getDeviceId(this);
        // The fourth argument is always true here; the allowed parameter is not sent and goes only
        // to AddWebsiteCallback, together with the site.
        RouterApi.getInstance().setHostStudyUrl(deviceId, service, terminalMac, true,
                site.getId(), site.getName(), site.getUrl(), new AddWebsiteCallback(this, site, allowed));
    }

    /**
     * Null checks are needed because an adapter exists only for a tab that has been opened at
     * least once.
     */
    final void refreshAdapters() {
        if (primaryAdapter != null) {
            primaryAdapter.notifyDataSetChanged();
        }
        if (middleAdapter != null) {
            middleAdapter.notifyDataSetChanged();
        }
        if (highAdapter != null) {
            highAdapter.notifyDataSetChanged();
        }
        if (othersAdapter != null) {
            othersAdapter.notifyDataSetChanged();
        }
    }
}
