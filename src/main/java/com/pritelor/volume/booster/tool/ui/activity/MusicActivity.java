/*
 * Hosts the main music library screen: a TabSegment header over a ViewPager with playlist, song,
 * artist and album pages, plus back, folder and search buttons. The tabs are built only after
 * PermissionHelper reports the permissions granted, and a denial closes the screen. A result for
 * request code 1000 checks the default permissions again, then either builds the tabs or finishes.
 * Selecting a page logs an analytics event for that tab, and scrolling scales the tab views so the
 * current one appears enlarged.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.AnalyticsLogger;
import com.PermissionConstants;
import com.PermissionHelper;
import com.PermissionUtils;
import com.TabFragmentBuilder;
import com.TabPagerAdapter;
import com.ThemeHelper;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.tablayout.TabSegment;
import com.pritelor.volume.booster.tool.ui.activity.base.BaseMiniPlayerActivity;
import com.pritelor.volume.booster.tool.ui.fragment.AlbumFragment;
import com.pritelor.volume.booster.tool.ui.fragment.ArtistFragment;
import com.pritelor.volume.booster.tool.ui.fragment.PlaylistFragment;
import com.pritelor.volume.booster.tool.ui.fragment.SongFragment;

import java.util.List;

public class MusicActivity extends BaseMiniPlayerActivity {

    @BindView(R.id.tab_segment)
    TabSegment mTabSegment;
    @BindView(R.id.vp_music)
    ViewPager mVpMusic;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ThemeHelper.applyTheme(this);
        // Binding has to happen before setupTabs, which may run from the grant callback and reads
        // mVpMusic and mTabSegment.
        ButterKnife.bind(this);

        PermissionHelper.checkPermissions(this, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                setupTabs();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    /**
     * The binding class also routes the back icon here, so tapping it behaves like the system back
     * key and logs the same event.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsLogger.logEvent(this, "mp_main_page", "back");
    }

    @OnClick(R.id.iv_file)
    void openLocalFile() {
        startActivity(new Intent(this, LocalFolderActivity.class));
        AnalyticsLogger.logEvent(this, "mp_main_page", "folder");
    }

    @OnClick(R.id.iv_search)
    void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
        AnalyticsLogger.logEvent(this, "mp_main_page", "search");
    }

    /**
     * Installed as the tab click listener, so tapping a tab moves the pager to that page.
     */
    private void selectTab(int index) {
        mVpMusic.setCurrentItem(index);
    }

    private void setupTabs() {
        TabFragmentBuilder builder = TabFragmentBuilder.with(this)
                .add(R.string.playlist, PlaylistFragment.class)
                .add(R.string.songs, SongFragment.class)
                .add(R.string.artists, ArtistFragment.class)
                .add(R.string.albums, AlbumFragment.class);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), builder.pages);
        mVpMusic.setAdapter(tabPagerAdapter);
        // The limit equals the page count, so every tab fragment stays alive while the user swipes
        // between tabs.
        mVpMusic.setOffscreenPageLimit(tabPagerAdapter.pages.size());
        mVpMusic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                String event = null;
                // Positions follow the order in which the pages were added to the builder; any
                // other position leaves event null, and nothing is logged.
                switch (position) {
                    case 0:
                        event = "playlist_tab";
                        break;

                    case 1:
                        event = "songs_tab";
                        break;

                    case 2:
                        event = "artists_tab";
                        break;

                    case 3:
                        event = "albums_tab";
                        break;

                    default:
                        break;
                }

                if (!TextUtils.isEmpty(event)) {
                    AnalyticsLogger.logEvent(MusicActivity.this, "mp_main_page", event);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Enlarge the current tab and shrink it towards the next one while scrolling
                List<TabSegment.TabView> tabList = mTabSegment.getAdapter().views;
                // Scaling runs only when the adapter holds a view for every tab, so get(index)
                // stays in range.
                if (tabList != null && tabList.size() >= mTabSegment.getTabCount()) {
                    for (int index = 0; index < mTabSegment.getTabCount(); index++) {
                        TabSegment.TabView tab = tabList.get(index);
                        float scale = 1f;
                        if (index == position) {
                            // Worked example: at offset 0 the current tab is 1.5 and the next is
                            // 1.0; halfway (0.5) both are 1.25; at 1.0 they have swapped. Every
                            // other tab is reset to 1.
                            scale = 1.5f - .5f * positionOffset;
                        } else if (index == position + 1) {
                            scale = 1f + .5f * positionOffset;
                        }
                        tab.setScaleX(scale);
                        tab.setScaleY(scale);
                    }
                }

            }
        });
        mTabSegment.setIndicatorDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.tab_indicator, null));
        // The anonymous provider overrides nothing, so the interface's own default methods apply.
        mTabSegment.setTypefaceProvider(new TabSegment.TypefaceProvider() {

        });
        mTabSegment.setOnTabClickListener(this::selectTab);
        mTabSegment.setupWithViewPager(mVpMusic);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is treated as the return from a permission flow: the default
        // permissions are checked again, and the screen then builds the tabs or closes.
        if (requestCode == 1000) {
            if (PermissionUtils.hasPermission(this, PermissionConstants.DEFAULT.requiredPermissions)) {
                setupTabs();
            } else {
                finish();
            }
        }
    }
}
