/*
 * Hosts two competition list tabs, "all" and "my", each a CompetitinListView child fragment in its
 * own FrameLayout. Tapping a tab header calls setColor to recolor the titles and swap which
 * underline is visible, then shows one container and hides the other. The underline visibility
 * also records which tab is selected, and mainManualRefresh reads it to send a refresh to the
 * visible list. The "all" list is attached in onActivityCreated, while the "my" list is created
 * and attached on its first tap, and only for a logged-in user. The root view is inflated once and
 * reused when the view is recreated.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.login.LoginActivity;
import com.tech.galvetec.utils.Log;

public class CompetitionContentFragment extends BaseContainerFragment implements View.OnClickListener {


    private static final String TAG = CompetitionContentFragment.class.getName();

    private View rootView;

    private View allTabBaseLine;

    private View myTabBaseLine;

    private TextView txtAllCompetition;

    private TextView txtMyCompetition;

    FrameLayout allLayout;

    FrameLayout myLayout;

    FragmentTransaction transaction;

    CompetitinListView allCompetition;

    CompetitinListView myCompetiton;

    private ImageView btnSearch;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        // The view is inflated and wired only on the first call; later calls return the same view,
        // so the fields set in initView stay valid.
        if (rootView == null) {
            Log.d(TAG, "~~~~~CompetitionContentFragment~onCreateView~~~~~~~~~~");
            rootView = inflater.inflate(R.layout.fragment_competition, container,false);
            initView();
        }else {
            Log.d(TAG, "~~~no~~CompetitionContentFragment~onCreateView~~~~~~~~~~");
        }
        // A reused view may still sit in its old container, and Android throws if a view that
        // already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(){
        rootView.findViewById(R.id.rl_tab_title_all_competition).setOnClickListener(this);
        rootView.findViewById(R.id.rl_tab_title_my_competition).setOnClickListener(this);

        txtAllCompetition = (TextView)rootView.findViewById(R.id.tab_title_all_competition);
        txtMyCompetition = (TextView)rootView.findViewById(R.id.tab_title_my_competition);

        allTabBaseLine=rootView.findViewById(R.id.tab_title_all_competition_baseview);
        myTabBaseLine=rootView.findViewById(R.id.tab_title_my_competition_baseview);

        allLayout= (FrameLayout) rootView.findViewById(R.id.container_competition);
        myLayout= (FrameLayout) rootView.findViewById(R.id.container_mycompetition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * This must run after the view exists because it places the list into container_competition.
     * The null check keeps the existing list instance when onActivityCreated runs again.
     */
    private void initData(){
        if(allCompetition==null){
            allCompetition = CompetitinListView.newInstance(1);
        }
        replaceFragment(R.id.container_competition,allCompetition,false);
    }

    /**
     * Refreshes whichever list is showing, treating underline visibility as the selected-tab flag.
     * Before the view is built allTabBaseLine is null, so the call does nothing; if neither
     * underline is visible, nothing is refreshed either.
     */
    public void mainManualRefresh(int tag) {
        if(allTabBaseLine != null){
            if(allTabBaseLine.getVisibility() == View.VISIBLE)
                allCompetition.manualRefresh(tag);
            else if(myTabBaseLine.getVisibility() == View.VISIBLE) {
                if(myCompetiton != null)
                    myCompetiton.manualRefresh(tag);
            }
        }
    }

	@Override
	public void onClick(View v) {
        Intent intent;
		switch (v.getId()) {

		case R.id.rl_tab_title_all_competition:
            // Tapping the tab that is already selected does nothing.
            if (allTabBaseLine.getVisibility()!=View.VISIBLE){
                setColor(true);
                if(allCompetition==null) {
                    Log.d(TAG, "~~~~~~allCompetition~~~onCreateView~~~~~~~");
                    allCompetition = CompetitinListView.newInstance(1);
                }
                Log.d(TAG, "~~~~~~allCompetition~~~onCreateView~~~1~~~~");
                // Tabs are switched by visibility alone, so both child fragments stay attached and
                // keep their state.
                myLayout.setVisibility(View.GONE);
                allLayout.setVisibility(View.VISIBLE);
            }
			break;

		case R.id.rl_tab_title_my_competition:
            MyApplication myApp = MyApplication.getApplication();
            // A guest is sent to LoginActivity with request code 3 and the tab does not change.
            // The login screen is started from the host activity, so the result is delivered to
            // the activity, not to this fragment.
            if(!myApp.isLogin()){
                intent = new Intent(getActivity(),LoginActivity.class);
                getActivity().startActivityForResult(intent, 3);
                return;
            }
            if(myTabBaseLine.getVisibility()!=View.VISIBLE) {
                setColor(false);
                // The "my" list (argument 2) is created and attached to its container once; later
                // switches only show it again.
                if (myCompetiton == null) {
                    Log.d(TAG, "~~~~~~myCompetiton~~~onCreateView~~~~~~~");
                    myCompetiton = CompetitinListView.newInstance(2);
                    replaceFragment(R.id.container_mycompetition, myCompetiton, true);
                }
                myLayout.setVisibility(View.VISIBLE);
                allLayout.setVisibility(View.GONE);
                Log.d(TAG, "~~~~~~myCompetiton~~~onCreateView~~~1~~~~");
                // Unlike the "all" tab, every switch to this tab refreshes its list.
                myCompetiton.manualRefresh(1);
            }
			break;

		default:
			break;
		}
	}

    /**
     * isleft true selects the "all" tab: it gets a red title and a visible underline, while the
     * other tab gets a gray title and a hidden underline; false does the reverse.
     */
    private void setColor(boolean isleft) {
        if (isleft) {
            txtAllCompetition.setTextColor(getResources().getColor(R.color.kfColorRed));
            allTabBaseLine.setVisibility(View.VISIBLE);
            txtMyCompetition.setTextColor(getResources().getColor(R.color.textColorGray_888888));
            myTabBaseLine.setVisibility(View.GONE);
        } else {
            txtAllCompetition.setTextColor(getResources().getColor(R.color.textColorGray_888888));
            allTabBaseLine.setVisibility(View.GONE);
            txtMyCompetition.setTextColor(getResources().getColor(R.color.kfColorRed));
            myTabBaseLine.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only logs the current login state; it does not change the selected tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyApplication myApp = MyApplication.getApplication();
        Log.d(TAG, "~~~~onActivityResult，CompetitionContentFragment~~~" + myApp.isLogin());
    }
}
