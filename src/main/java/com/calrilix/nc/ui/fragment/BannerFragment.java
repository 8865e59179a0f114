/*
 * Shows a swipeable banner of images that advances by itself every five seconds, with a tab strip
 * acting as page dots. Images come from a banner response cached in preferences: loadImages shows
 * the cached copy at once, and callBannerAPI fetches a fresh one that onRequestComplete stores and
 * shows. A Timer thread drives the auto-advance through the shared page counter, which
 * onPageSelected also updates, and onDestroyView cancels the timer.
 */
package com.calrilix.nc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.adapter.ViewPagerImageAdapter;
import com.calrilix.nc.model.LogoutModel;
import com.calrilix.nc.net.ServiceCallBacks;
import com.calrilix.nc.net.ServiceManager;
import com.calrilix.nc.response.BannerResponse;

import java.util.Timer;
import java.util.TimerTask;

public class BannerFragment extends BaseFragment implements ServiceCallBacks {

    public final static String TAG = BannerFragment.class.getSimpleName();

    private ViewPager viewPager;

    /**
     * Number of banner pages, set only once an adapter is built; it stays 0 until then.
     */
    private int dynamicAdvCount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_dashboard_contractor);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_dashboard_contractor);
        // ViewPager raises any limit below 1 to 1, so one neighbour page on each side is still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps page in step with user swipes and the timer's own changes, so the next tick
                // shows the page after the one being shown.
                page = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passing true lets the tabs follow adapter changes, so the dots update when loadImages
        // sets a new adapter.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timer starts before any adapter exists, and until one does, its ticks only ask the
        // pager for page 0.
        pageSwitcher(5);
        callBannerAPI();
        loadImages();
    }

    public void callBannerAPI() {
        ServiceManager serviceManager = new ServiceManager(getContext(), this);
        serviceManager.bannerListAPI(new LogoutModel());
    }

    private void loadImages() {
        String response = getPreferenceManager().getBanner();
        if (response == null) {
            return;
        }
        Gson gson = new Gson();
        BannerResponse bannerResponse = gson.fromJson(response, BannerResponse.class);

        if (bannerResponse.getResponse().isStatus()) {
            ViewPagerImageAdapter adapter = new ViewPagerImageAdapter(getContext(), bannerResponse.getData());
            viewPager.setAdapter(adapter);
            dynamicAdvCount = adapter.getCount();
        }
    }

    @Override
    public void onRequestComplete(Object result, int requestType) {
        if (requestType == BANNER_LIST) {
            // The reply can arrive after the fragment has left its activity, so both lookups are
            // checked before the reply is stored and shown.
            if (getPreferenceManager() != null && getContext() != null) {
                getPreferenceManager().setBanner(result.toString());
                loadImages();
            }
        }
    }

    int page = 0;

    Timer timer;

    public void pageSwitcher(int seconds) {
        timer = new Timer();
        // A delay of 0 and a period of seconds*1000 mean the first tick runs at once and then
        // every 5000 ms when seconds is 5.
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000);
    }

    private class RemindTask extends TimerTask {
        @Override
        public void run() {
            try {
                // Timer runs on its own thread, so the page change is posted to the UI thread; any
                // exception, such as getActivity returning null after detach, is caught and
                // printed.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // With 3 pages, page runs 0, 1, 2 and then 3, which is past the last index
                        // 2, so it wraps to 0 and becomes 1 after page 0 is shown.
                        if (page > dynamicAdvCount - 1) {
                            page = 0;
                            viewPager.setCurrentItem(page++);
                        } else {
                            viewPager.setCurrentItem(page++);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            // Cancelling here stops the ticks once the view is gone; a new Timer is created on the
            // next onActivityCreated.
            timer.cancel();
        }
    }

    @Override
    public void onError(String message, int requestType) {

    }

    @Override
    public void onRequestCancel(String message, int requestType) {

    }
}
