/*
 * Home screen that shows an ad carousel and two levels of navigation menus, all loaded from the
 * network. onCreate starts two worker threads: one for the ads and one for the menus. Both report
 * back through a single Handler using the four result codes. The Handler fills the adapters or
 * hides views on the main thread. Taps on a menu item go through jumpView, which turns its url
 * string into an Intent for the matching list screen or for OutLinksActivity.
 */
package com.garrolio.new_garrolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.garrolio.app.util.zxing.CaptureActivity;
import com.garrolio.articleView.ArticleListViewActivity;
import com.garrolio.friendLinksView.FriendLinks_first_ListViewActivity;
import com.garrolio.moreView.MoreActivity;
import com.garrolio.navigationData.Children_Object;
import com.garrolio.navigationData.NavigationNetworkData;
import com.garrolio.navigationData.NavigationObject;
import com.garrolio.onepageView.OnePagesListViewActivity;
import com.garrolio.outLinksView.OutLinksActivity;
import com.garrolio.productView.Product_FirstCategory_Activity;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.CheckNet;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.HorizontalListView;
import com.garrolio.util.ProgressDialogUtil;
import com.garrolio.util.UiUtil;
import com.garrolio.util.UserInfoSharedPreferences;
import com.garrolio.viewflow.ADLoopPageData;
import com.garrolio.viewflow.ADViewFlowTopAdv;
import com.garrolio.webAdData.AdListObject;
import com.garrolio.webAdData.WebAdNetworkData;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动广告+无限级导航
 * */
public class HomeActivity_style_one extends Activity {
    // 定义handler中需要的常量
    private final int RESULTSUCCESS = 0;
    /**
     * The two FAIL codes differ in what msg.obj carries: RESULTFAIL's msg.obj is shown as a toast,
     * while ADVRESULTFAIL only hides the ad bar and ignores msg.obj.
     */
    private final int RESULTFAIL = 1;
    private final int ADVRESULTSUCCESS = 2;
    private final int ADVRESULTFAIL = 3;

    private GridView gv_home;
    private Home_style_one_firstMenuAdapter adapter;
    /**
     * Replaced wholesale by the network result in initData. Only its items are then split into
     * first_menu_list and secondly_menu_list, which the adapters actually show.
     */
    private List<NavigationObject> result_list = new ArrayList<NavigationObject>();
    private List<NavigationObject> first_menu_list = new ArrayList<NavigationObject>();// 一级栏目
    /**
     * Appended to from the initData worker thread and read by secondAdapter on the main thread.
     * The same list object is handed to the adapter constructor and later to setData.
     */
    private List<Children_Object> secondly_menu_list = new ArrayList<Children_Object>();// 用于装二级栏目
    private HorizontalListView lv_secondlyMenu;// 显示二级导航
    private Home_style_one_secondMenuAdapter secondAdapter;
    /********* 滚动广告 ***********/

    private ADViewFlowTopAdv loopView = null;
    // 轮播图的数据集合
    private List<AdListObject> list_adv;
    /**
     * Container for the carousel's page view. It is emptied and refilled on ADVRESULTSUCCESS, and
     * set to GONE when ad loading fails.
     */
    private LinearLayout home_adv_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_style_one);
        // The loads start before initView assigns the views. This works because the Handler
        // delivers results on the main thread only after onCreate has returned, by which point the
        // views and adapters exist.
        loadAdvData();
        initData();// 初始化数据
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ADTopBarView adtopBarView = new ADTopBarView(this);
        adtopBarView.iv_code.setVisibility(View.VISIBLE);
        adtopBarView.iv_setting.setVisibility(View.VISIBLE);
        adtopBarView.tvTitle.setVisibility(View.VISIBLE);
        // The title view is made visible but given empty text.
        adtopBarView.setTitleText("");
        adtopBarView.iv_code.setOnClickListener(listener);
        adtopBarView.iv_setting.setOnClickListener(listener);
        // 滚动广告的容器
        home_adv_bar = (LinearLayout) findViewById(R.id.home_adv_bar);

        // 二级导航
        lv_secondlyMenu = (HorizontalListView) findViewById(R.id.lv_home1_secondlyMenu);
        // The adapter wraps the same secondly_menu_list instance that initData fills, so
        // notifyDataSetChanged is enough to show the new items.
        secondAdapter = new Home_style_one_secondMenuAdapter(
                HomeActivity_style_one.this, secondly_menu_list);
        lv_secondlyMenu.setAdapter(secondAdapter);
        lv_secondlyMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position indexes secondly_menu_list directly, so the list must not change
                // between display and click.
                jumpView(secondly_menu_list.get(position).getUrl(),
                        secondly_menu_list.get(position).getName());
            }
        });
        // 一级导航
        gv_home = (GridView) findViewById(R.id.gv_home1);
        adapter = new Home_style_one_firstMenuAdapter(HomeActivity_style_one.this,
                first_menu_list);
        // The first-level menu is laid out two items per row, whatever the number of items.
        gv_home.setNumColumns(2);

        gv_home.setAdapter(adapter);
        gv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                jumpView(first_menu_list.get(position).getUrl(), first_menu_list
                        .get(position).getName());
            }
        });
    }

    /**
     * Routes a menu url. An absolute http or https url, or any string without "/", opens
     * OutLinksActivity with the url and title. A string with "/" and "?" is parsed as
     * "Module/action?key=value". Any other url, or an unmatched module/action/key, starts nothing.
     */
    private void jumpView(String url, String title) {
        if (url.indexOf("http://") > -1 || url.indexOf("https://") > -1) {
            Intent intent = new Intent(HomeActivity_style_one.this,
                    OutLinksActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } else if (url.indexOf("/") == -1) {
            Intent intent = new Intent(HomeActivity_style_one.this,
                    OutLinksActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);

        } else if (url.indexOf("?") > -1) {
            // Example: "Article/index?column_id=5" gives start=7 and start_one=13. The last "=" is
            // at 23. So top="Article", index="index", column="column_id" and id="5".
            Log.e("", "Url===" + url);
            int start = url.indexOf("/");
            int start_one = url.indexOf("?");
            int last = url.lastIndexOf("=");
            String top = url.substring(0, start);
            // A path-style url needs a "?" after the first "/" (one without it opens nothing) and
            // at least one "=" after it. Otherwise substring throws StringIndexOutOfBoundsException.
            String index = url.substring(start + 1, start_one);
            // column is everything between "?" and the last "=". With two parameters it therefore
            // holds "column_id=3&cate_id" rather than a single key.
            String column = url.substring(start_one + 1, last);
            String id = url.substring(last + 1);

            String column_Str = null;
            String column_id = null;
            String cate = null;


            // 带两个参数时（column_id=..&cate_id=..）拆出栏目和分类
            if(!column.equals("column_id")&&!column.equals("cate_id")&&url.indexOf("&") > -1){
                // Example: "Article/index?column_id=3&cate_id=9" has its first "=" at 23 and "&"
                // at 25. This gives column_Str="column_id", column_id="3", cate="cate_id", while
                // id="9" comes from after the last "=".
                int last_first = url.indexOf("=");
                int start_first = url.indexOf("&");
                column_Str = url.substring(start_one + 1, last_first);
                column_id = url.substring(last_first + 1, start_first);
                cate = url.substring(start_first + 1, last);


            }
            // Links, Product and Pages each accept only their one single-key form. Article also
            // accepts the two-key column/category form.
            if (top.equals("Links")) {// 1友情链接列表
                if (index.equals("index") && column.equals("cate_id")) {
                    Intent intent = new Intent(HomeActivity_style_one.this,
                            FriendLinks_first_ListViewActivity.class);
                    intent.putExtra("cate_id", id);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            } else if (top.equals("Product")) {// 2产品列表
                if (index.equals("index") && column.equals("column_id")) {
                    Intent intent = new Intent(HomeActivity_style_one.this,
                            Product_FirstCategory_Activity.class);
                    intent.putExtra("column_id", id);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            } else if (top.equals("Pages")) {// 3单页列表
                if (index.equals("index") && column.equals("column_id")) {
                    Intent intent = new Intent(HomeActivity_style_one.this,
                            OnePagesListViewActivity.class);
                    intent.putExtra("column_id", id);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            } else if (top.equals("Article")) {// 4文章
                if (index.equals("index")) {
                    // With only a column key, the article list is opened with cate_id "0".
                    if (column.equals("column_id")){
                        Intent intent = new Intent(HomeActivity_style_one.this,
                                ArticleListViewActivity.class);
                        intent.putExtra("column_id", id);
                        intent.putExtra("cate_id", "0");
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }else  if("column_id".equals(column_Str)&&"cate_id".equals(cate)){
                        Intent intent = new Intent(HomeActivity_style_one.this,
                                ArticleListViewActivity.class);
                        intent.putExtra("column_id", column_id);
                        intent.putExtra("cate_id", id);
                        intent.putExtra("title", title);
                        startActivity(intent);

                    }
                }
            }
        }
    }

    /**
     * 获取滚动广告数据
     */
    private void loadAdvData() {
        // Network work runs off the main thread. Only the Handler touches views.
        new Thread() {
            @Override
            public void run() {
                if (CheckNet
                        .checkNetWorkInfo(HomeActivity_style_one.this)) {
                    // list_adv is written here on the worker thread and read later in the
                    // Handler's ADVRESULTSUCCESS branch.
                    list_adv = new WebAdNetworkData().getAdListData();
                    // An empty ad list is reported as a failure, so the ad bar is hidden rather
                    // than shown blank.
                    if (list_adv.size() > 0) {
                        handler.obtainMessage(ADVRESULTSUCCESS, "")
                                .sendToTarget();
                    } else {
                        handler.obtainMessage(ADVRESULTFAIL, "")
                                .sendToTarget();
                    }
                } else {
                    // When offline, the ad bar is hidden; the failure toast comes from initData.
                    handler.obtainMessage(ADVRESULTFAIL, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")
                            .sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Dismissed by the Handler on both RESULTSUCCESS and RESULTFAIL, so each path that ends
        // the thread closes the dialog.
        ProgressDialogUtil.showProgress(HomeActivity_style_one.this, "\ufffd\ufffd\ufffd\u06bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0761\ufffd\ufffd\ufffd\ufffd\ufffd");
        new Thread() {
            public void run() {
                if (CheckNet
                        .checkNetWorkInfo(HomeActivity_style_one.this)) {
                    result_list = new NavigationNetworkData().getNavigationData();
                    // An empty navigation result is treated like a network failure and sends
                    // RESULTFAIL with a message.
                    if (result_list.size() != 0) {
                        for (NavigationObject obj : result_list) {
                            // A top-level item with a children list contributes only its children
                            // to the second-level menu and is not shown in the grid itself. An
                            // item with a null children list goes to the grid.
                            if (obj.getList_Children_Object() != null) {
                                List<Children_Object> list_children = obj
                                        .getList_Children_Object();
                                for (Children_Object children_Object : list_children) {
                                    secondly_menu_list.add(children_Object);
                                }
                            } else {
                                first_menu_list.add(obj);
                            }
                        }
                        // The lists are filled before this message is sent, so the Handler sees
                        // the complete menus.
                        handler.obtainMessage(RESULTSUCCESS, "")
                                .sendToTarget();
                    } else {
                        handler.obtainMessage(RESULTFAIL, "\ufffd\ufffd\u02b1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")
                                .sendToTarget();
                    }
                } else {
                    handler.obtainMessage(RESULTFAIL, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")
                            .sendToTarget();
                }
            }

        }.start();
    }
    // 设置滚动广告的点击事件
    class selectAdvOnClick implements ADViewFlowTopAdv.selectLoopViewItemInterface {
        /**
         * Registered with the carousel in the ADVRESULTSUCCESS branch to receive the tapped
         * AdListObject. Its body leaves taps with no effect.
         */
        @Override
        public void selectLoopViewItemOnClick(AdListObject object) {
        }
    }

    /**
     * 退出程序操作时，onKeyDown是重写的父类方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Returning true consumes the back key, so the activity is not finished by the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back press only reaches this exit path when FastClickTime.isFastDoubleClick()
            // reports true. On that path it reports the process end to the analytics agent, stores
            // an empty uid, and constructs ExitApplication. A back press where it reports false
            // only shows the toast.
            if (FastClickTime.isFastDoubleClick()) {
                MobclickAgent.onKillProcess(this);
                new UserInfoSharedPreferences(HomeActivity_style_one.this).saveUid("");
                new ExitApplication(HomeActivity_style_one.this);
            } else {
                Toast.makeText(HomeActivity_style_one.this, "\ufffd\u0670\ufffd\u04bb\ufffd\ufffd\ufffd\u02f3\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Shared by the scan and settings icons of the top bar. It dispatches on the clicked view's
     * id.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Ids other than iv_code and iv_setting fall through to default and do nothing.
            switch (v.getId()) {
                case R.id.iv_code:// 二维码扫描
                    Intent intent = new Intent(HomeActivity_style_one.this, CaptureActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_setting:
                    // 跳到设置页面
                    Intent intent2 = new Intent(HomeActivity_style_one.this, MoreActivity.class);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper. That
     * lets the worker threads post results that update views safely.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULTSUCCESS:
                    // 判断二级菜单是否是空的
                    if (secondly_menu_list.size() == 0) {
                        // 不要二级菜单
                        lv_secondlyMenu.setVisibility(View.GONE);
                    } else {
                        // 来二级菜单
                        lv_secondlyMenu.setVisibility(View.VISIBLE);
                        // 装载二级菜单
                        secondAdapter.setData(secondly_menu_list);
                        secondAdapter.notifyDataSetChanged();

                    }
                    // The grid is refreshed on every success, even when the second-level menu is
                    // hidden.
                    adapter.setData(first_menu_list);
                    adapter.notifyDataSetChanged();
                    ProgressDialogUtil.dismiss();
                    break;
                case RESULTFAIL:
                    // msg.obj is always a String here, set by the worker thread for either empty
                    // data or no network.
                    Toast.makeText(HomeActivity_style_one.this, msg.obj.toString(),
                            1000).show();
                    ProgressDialogUtil.dismiss();
                    break;
                case ADVRESULTSUCCESS:
                    // The carousel height is screen height × 150 / screen width in integer
                    // arithmetic. For example, 1920 × 150 / 1080 = 288000 / 1080, which rounds
                    // down to 266.
                    int loopHeight = UiUtil.getDisplayHight(HomeActivity_style_one.this) * 150
                            / UiUtil.getDisplayWidth(HomeActivity_style_one.this);
                    loopView = new ADViewFlowTopAdv(HomeActivity_style_one.this,
                            loopHeight);
                    // Clearing first keeps a repeated success from stacking a second carousel view
                    // into the bar.
                    home_adv_bar.removeAllViews();
                    home_adv_bar.addView(loopView.getPageView());
                    if (list_adv.size() > 0) {
                        System.out.println("advsList.size() >0");
                        // Builds a separate list of copies that carry only the resolved thumb url
                        // and the title from each ad.
                        loopView.setDataAndShow(new ADLoopPageData() {
                            @Override
                            public List<AdListObject> loopPageData() {
                                List<AdListObject> advertisings = new ArrayList<AdListObject>();
                                for (AdListObject object : list_adv) {
                                    AdListObject advertising = new AdListObject();
                                    // The thumb is passed through CommonUtil's getImageUrlString
                                    // before use; the raw value from the ad data is not used
                                    // directly.
                                    advertising.setThumb(CommonUtil.getInstance()
                                            .getImageUrlString(
                                                    object.getThumb()));
                                    advertising.setTitle(object.getTitle());
                                    advertisings.add(advertising);

                                }
                                // The carousel is shown only once at least one page has been
                                // built.
                                if (advertisings.size() > 0) {
                                    loopView.show();
                                }
                                return advertisings;
                            }
                        });
                        loopView.setSelectInterface(new selectAdvOnClick());
                    } else {
                        loopView.hide();
                        home_adv_bar.setVisibility(View.GONE);
                    }
                    break;
                case ADVRESULTFAIL:
                    // A failed or empty ad load removes the bar from the layout so the menus take
                    // its space.
                    home_adv_bar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

}
