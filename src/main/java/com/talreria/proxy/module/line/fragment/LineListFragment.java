/*
 * Lets the user pick a line entry (a name and an IP) from a left column of six tabs, a province
 * list and the city list of the open province. Each tab's province list is read first from a JSON
 * cache file and then refreshed through LineApi. The response always rewrites the file but only
 * fills lists the cache left empty. setContent copies a tab's list into the shared mProvinceList,
 * and resetSelect marks the open province and saved city on a worker thread under the fragment
 * lock. A Handler carries both results back to update the adapters and scroll. A city tap stores
 * the choice in UserModel and posts it on EventBus, which closes the activity through this
 * fragment's own subscriber; the random entry clears the saved choice instead.
 */
package com.talreria.proxy.module.line.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.remote.LineApi;
import com.talreria.proxy.base.BaseAppFragment;
import com.talreria.proxy.event.RandEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.LineEntity;
import com.talreria.proxy.model.entity.ProvinceEnetity;
import com.talreria.proxy.module.line.adapter.CityAdapter;
import com.talreria.proxy.module.line.adapter.ProvinceAdapter;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab index i is row i of the left column. getList maps 1 to mAdvancedLine, 2 to mStaticLine, 3 to
 * mMovingLine, 4 to mOnlyLine and 5 to mHunLine, while 0 shows an empty list.
 */
public class LineListFragment extends BaseAppFragment {

    @BindView(R.id.rl_left_one)
    RelativeLayout mRlLeftOne;
    @BindView(R.id.view_one)
    View mViewOne;
    @BindView(R.id.tv_type_one)
    TextView mTvTypeOne;
    @BindView(R.id.rl_left_two)
    RelativeLayout mRlLeftTwo;
    @BindView(R.id.view_two)
    View mViewTwo;
    @BindView(R.id.tv_type_two)
    TextView mTvTypeTwo;
    @BindView(R.id.rl_left_three)
    RelativeLayout mRlLeftThree;
    @BindView(R.id.view_three)
    View mViewThree;
    @BindView(R.id.tv_type_three)
    TextView mTvTypeThree;
    @BindView(R.id.rl_left_four)
    RelativeLayout mRlLeftFour;
    @BindView(R.id.view_four)
    View mViewFour;
    @BindView(R.id.tv_type_four)
    TextView mTvTypeFour;
    @BindView(R.id.rl_left_five)
    RelativeLayout mRlLeftFive;
    @BindView(R.id.view_five)
    View mViewFive;
    @BindView(R.id.tv_type_five)
    TextView mTvTypeFive;
    @BindView(R.id.rl_left_six)
    RelativeLayout mRlLeftSix;
    @BindView(R.id.view_six)
    View mViewSix;
    @BindView(R.id.tv_type_six)
    TextView mTvTypeSix;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_line_list)
    RecyclerView mRvLineList;
    @BindView(R.id.rv_city_line_list)
    RecyclerView rvChild;
    @BindView(R.id.ll_province_list)
    LinearLayout mLlProvinceList;
    //存储每个左边list
    private List<RelativeLayout> leftRl = new ArrayList<>();
    //存储每个左边view
    private List<View> leftView = new ArrayList<>();
    //存储每个左边textview
    private List<TextView> leftTxt = new ArrayList<>();
    //当前选中省份列表
    private int mLeftSelectNum = 1;
    private ProvinceAdapter mProvinceAdapter;
    /**
     * Value "2" makes all six tabs visible and adds the mOnlyPath fetch. A saved tab is restored
     * only when the saved line-vip value is 0 for "1", or 1 for any other value.
     */
    private String mType;

    /**
     * onCreate reads type back from the "type" key; that is the only place mType is assigned.
     */
    public static LineListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        LineListFragment fragment = new LineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private CityAdapter mCityAdapter;

    /**
     * Set by the MSG_FALSE handler only while tab 5 is active. The city tap reads it to choose
     * which hun province's name and city list to save, and it stays 0 until a tab-5 province is
     * opened.
     */
    private int mProvinceId = 0;//点击独享混拨省份id
    /**
     * Holds the tab passed to the latest setContent. resetSelect's worker compares it with the
     * saved tab to decide whether to check the saved city, since mLeftSelectNum is only updated
     * after setContent returns.
     */
    private int mNewSelect = 1;

    /**
     * The EventBus registration lets onMessageEvent close the screen when a LineEntity is posted;
     * onDestroy removes it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            mType = getArguments().getString("type");
        }
        EventBus.getDefault().register(this);
    }

    /**
     * The province adapter is built on this very list, so setContent refills it in place. When it
     * is still empty, getLineList may replace it with the network list and point the adapter at
     * that list instead.
     */
    private List<ProvinceEnetity> mProvinceList = new ArrayList<>();
    private List<LineEntity> cityList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line_list;
    }

    /**
     * Read on each initView; city taps on tabs 4 and 5 are refused unless it equals "3".
     */
    private String mVipType;

    /**
     * Holds the line saved by an earlier pick. setContent opens its province and resetSelect
     * checks the city whose IP matches it. mSelectHunCityList is set only when no line is saved
     * and the saved choice was a hun province; when it is non-empty, the saved province name is
     * matched instead.
     */
    private LineEntity mSelectLine;

    //混拨列表
    private List<LineEntity> mSelectHunCityList;

    /**
     * Each is the JSON cache file of one tab list, built under UIUtils.getFilePath in initView.
     * getLineList compares its path argument with these fields to decide which list a response may
     * fill.
     */
    private String mAdvancedPath;
    private String mStaticPath;
    private String mOnlyPath;
    private String mMovingPath;
    private String mHunPath;

    /**
     * MSG_TRUE carries the tab in arg1 and a province index in arg2 for setContentList. MSG_FALSE
     * carries the province index that resetSelect worked on.
     */
    private static final int MSG_TRUE = 10001;
    private static final int MSG_FALSE = 10002;

    /**
     * These are the scroll targets. They are set from the saved province and city, and by
     * smoothMoveToPosition when a target lies below the visible rows, so the scroll listeners can
     * run a second pass.
     */
    private int mSelectProvince = 0;
    private int mSelectCity = 0;

    /**
     * There is one list per tab, filled once per view from the cache, or from the network if the
     * cache left it empty; mHunLine is instead built from mAdvancedLine by getHunLine. setContent
     * copies references out of these lists, so show and check flags set on a ProvinceEnetity
     * persist across tab switches.
     */
    private List<ProvinceEnetity> mAdvancedLine = new ArrayList<>();
    private List<ProvinceEnetity> mStaticLine = new ArrayList<>();
    private List<ProvinceEnetity> mOnlyLine = new ArrayList<>();
    private List<ProvinceEnetity> mMovingLine = new ArrayList<>();
    private List<ProvinceEnetity> mHunLine = new ArrayList<>();

    /**
     * Both message kinds run on this handler's looper, so the thread started in resetSelect only
     * changes data and never touches adapters or views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TRUE:
                    // Sent by setContent; this fills both adapters for the new tab and scrolls
                    // them.
                    setContentList(msg.arg1, msg.arg2);
                    break;
                case MSG_FALSE:
                    // Runs after resetSelect's worker thread finishes; the city list is taken from
                    // the province at arg1.
                    mProvinceAdapter.notifyDataSetChanged();
                    // A message from before a tab switch may name a province the new list lacks.
                    if (msg.arg1 >= mProvinceList.size()) {
                        break;
                    }
                    mCityAdapter.setNewData(mProvinceList.get(msg.arg1).getServList());

                    // On tab 5 the opened province index is kept, so a later city tap saves that
                    // province.
                    if (mLeftSelectNum == 5) {
                        mProvinceId = msg.arg1;
                    }

                    break;
            }
            return true;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The delayed restore of the saved tab has no screen left to fill.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The adapters are built before getLocalLine, because the network callbacks it starts call
     * setNewData on both of them. The tab lists must hold cached data before the saved tab is
     * restored below.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // A view made anew, when the page comes back, fills these lists again from the start.
        leftRl.clear();
        leftView.clear();
        leftTxt.clear();
        mProvinceList.clear();
        mAdvancedLine.clear();
        mStaticLine.clear();
        mOnlyLine.clear();
        mMovingLine.clear();
        mHunLine.clear();
        mVipType = UserModel.getInstance().getVipType();
        setLeftView();//初始化左侧弹窗列表
        initEdittext();
        initRecycler();

        // All cache files sit in the same directory, one per tab list.
        String rootDic = UIUtils.getFilePath(getActivity());

        mAdvancedPath = rootDic + "/1_false_0.txt";
        mStaticPath = rootDic + "/1_true_0.txt";
        mOnlyPath = rootDic + "/1_false_1.txt";
        mMovingPath = rootDic + "/2_false_0.txt";
        mHunPath = rootDic + "/ishun.txt";

        // Each call reads its cache on this thread and then starts a network refresh. The
        // mOnlyPath list is fetched only for mType "2", the case in which setLeftView shows every
        // tab.
        getLocalLine(mAdvancedPath, "0", "false");
        getLocalLine(mStaticPath, "1", "true");
        getLocalLine(mMovingPath, "2", "false");

        if (TextUtils.equals(mType, "2")) {
            getLocalLine(mOnlyPath, "3", "false");
        }

        // Must run before setContent, which reads mSelectLine and mSelectHunCityList to pick the
        // province to open.
        loadSavedLine();

        // mProvinceList is non-empty here only when the advanced cache file held data. If the
        // saved line-vip value also matches this fragment, the saved tab is restored after one
        // second; for example, mType "2" with saved vip 1 and saved tab 3 gives setContent(3).
        // Every other case opens tab 1 at once, which matches the initial mLeftSelectNum.
        if (!mProvinceList.isEmpty()) {
            if (UserModel.getInstance().getLineVip() == (TextUtils.equals(mType, "1") ? 0 : 1)) {
                mHandler.postDelayed(() -> {
                    setContent(UserModel.getInstance().getLineSelevtType());
                    mLeftSelectNum = UserModel.getInstance().getLineSelevtType();
                }, 1000);

            } else {
                setContent(1);
            }

        } else {
            setContent(1);
        }
    }

    /**
     * Puts a province named 全国, holding nine numbered entries, at the head of mHunLine, ahead of
     * the per-province entries that getHunLine has just added. Each getHunLine call ends with
     * this.
     */
    private void initHun() {
        List<LineEntity> hunCity = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            LineEntity hunLine = new LineEntity();
            hunLine.setIp("qghb" + (i + 1));
            hunLine.setName("全国混拨" + (i + 1));
            hunCity.add(hunLine);
        }

        ProvinceEnetity hunProvince = new ProvinceEnetity();
        hunProvince.setProvince(true);
        hunProvince.setServList(hunCity);
        hunProvince.setProvince("全国");
        mHunLine.add(0, hunProvince);
    }

    /**
     * Reads the choice saved by an earlier city tap or by the random entry.
     */
    private void loadSavedLine() {
        mSelectLine = UserModel.getInstance().getmLine();
        //如果对象为空，并且缓存的是混拨省份的列表
        if (ObjectUtils.isEmpty(mSelectLine) && UserModel.getInstance().isProvince()) {
            mSelectHunCityList = UserModel.getInstance().getmCity();
        }
    }

    /**
     * The keyboard's search action behaves like the search icon in onViewClicked. Returning false
     * leaves the event unconsumed.
     */
    private void initEdittext() {
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput();
                if (mLeftSelectNum != 5) {
                    getSearchList(mEtSearch.getText().toString());
                } else {
                    ToastUtils.showShort("该线路暂不支持搜索");
                }

            }
            return false;
        });
    }

    /**
     * 加载缓存数据
     *
     * @param path 缓存文件路径
     */
    private void getLocalLine(String path, String type, String isStatic) {

        //只读取本地数据，异步刷新数据
        if (FileUtils.isFile(path)) {
            // The read happens on the calling thread. A missing file, or one with empty text, adds
            // nothing, and the network refresh still follows.
            String json = FileIOUtils.readFile2String(path);

            if (ObjectUtils.isNotEmpty(json)) {
                List<ProvinceEnetity> cachedList = new Gson().fromJson(json, new TypeToken<List<ProvinceEnetity>>() {
                }.getType());

                // Type "0" feeds both mAdvancedLine and mProvinceList and then rebuilds mHunLine
                // from them. The other types fill only their own tab list, and type "4" puts just
                // the first cached province at the head of mHunLine.
                if (TextUtils.equals(type, "0")) {
                    mAdvancedLine.addAll(cachedList);
                    // The field mProvinceList is checked here, while cachedList holds the freshly
                    // parsed cache.
                    if (!mProvinceList.isEmpty()) {
                        cachedList.get(0).setShow(true);
                        mProvinceAdapter.setNewData(cachedList);
                        mCityAdapter.setNewData(cachedList.get(0).getServList());
                    }
                    mProvinceList.addAll(cachedList);
                    getHunLine();
                } else if (TextUtils.equals(type, "1")) {
                    mStaticLine.addAll(cachedList);
                } else if (TextUtils.equals(type, "2")) {
                    mMovingLine.addAll(cachedList);
                } else if (TextUtils.equals(type, "3")) {
                    mOnlyLine.addAll(cachedList);
                } else if (TextUtils.equals(type, "4")) {
                    mHunLine.add(0, cachedList.get(0));
                }
            }
        }

        // This runs whether or not a cache existed; getLineList decides whether the reply replaces
        // anything shown.
        getLineList(path, type, isStatic);
    }

    /**
     * The three lists are kept in the same order, so index i in each is tab i as used by
     * setLeftStatus and getList. Only mType "2" forces all six rows visible; otherwise each row
     * keeps its layout visibility.
     */
    private void setLeftView() {
        leftRl.add(mRlLeftOne);
        leftRl.add(mRlLeftTwo);
        leftRl.add(mRlLeftThree);
        leftRl.add(mRlLeftFour);
        leftRl.add(mRlLeftFive);
        leftRl.add(mRlLeftSix);

        leftView.add(mViewOne);
        leftView.add(mViewTwo);
        leftView.add(mViewThree);
        leftView.add(mViewFour);
        leftView.add(mViewFive);
        leftView.add(mViewSix);

        leftTxt.add(mTvTypeOne);
        leftTxt.add(mTvTypeTwo);
        leftTxt.add(mTvTypeThree);
        leftTxt.add(mTvTypeFour);
        leftTxt.add(mTvTypeFive);
        leftTxt.add(mTvTypeSix);

        if (TextUtils.equals(mType, "2")) {
            for (int i = 0; i < leftRl.size(); i++) {
                leftRl.get(i).setVisibility(View.VISIBLE);
            }
        }

    }

    //设置立项左侧list选中状态
    private void setLeftStatus(int index) {
        // Every row is reset before index is highlighted, so exactly one row looks selected. An
        // index outside 0 to 5 makes ArrayList.get throw.
        for (int j = 0; j < leftRl.size(); j++) {
            leftRl.get(j).setBackgroundColor(Color.TRANSPARENT);
            leftView.get(j).setVisibility(View.GONE);
            leftTxt.get(j).setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }

        leftRl.get(index).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f5f5));
        leftView.get(index).setVisibility(View.VISIBLE);
        leftTxt.get(index).setTextColor(ContextCompat.getColor(getContext(), R.color.color_3c79dd));
    }

    private void initRecycler() {
        // Because the adapter wraps mProvinceList itself, refilling that list in setContent
        // changes what the province column shows.
        mProvinceAdapter = new ProvinceAdapter(mProvinceList);
        mRvLineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvLineList.setAdapter(mProvinceAdapter);

        mRvLineList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

                // Only a tap on the row's rl_line_all child opens a province. resetSelect then
                // flips its show flag, closes the others and later loads its cities.
                if (view.getId() == R.id.rl_line_all) {
                    resetSelect(position, false);
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mRvLineList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is the second pass of smoothMoveToPosition. Once a scroll toward a row
                // below the screen stops, the row is visible, and the repeat call lifts it to the
                // top.
                if (mProvinceScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mProvinceScroll = false;
                    smoothMoveToPosition(mRvLineList, mSelectProvince, false);
                }
            }
        });

        rvChild.setLayoutManager(new LinearLayoutManager(getContext()));
        mCityAdapter = new CityAdapter(cityList);
        rvChild.setAdapter(mCityAdapter);
        rvChild.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Tabs 4 and 5 need vip type "3"; other users get a toast, and nothing is saved.
                if ((mLeftSelectNum == 4 || mLeftSelectNum == 5) && !TextUtils.equals(mVipType, "3")) {
                    ToastUtil.showToasts("升级独享会员可使用此线路");
                    return;
                }
                LineEntity entity = (LineEntity) adapter.getData().get(position);

                // Only tab 2 marks the picked line as static.
                entity.setIs_static(mLeftSelectNum == 2);

                // The next visit restores this tab only if these two values match, as checked in
                // initView, setContent, setContentList and resetSelect.
                UserModel.getInstance().setLineVip(TextUtils.equals(mType, "1") ? 0 : 1);
                UserModel.getInstance().setLineSelevtType(mLeftSelectNum);

                // A tab-5 pick saves a whole province from mProvinceList at mProvinceId, namely
                // its name and its mHunCityList, instead of one line. It also clears any saved
                // single line and closes the screen.
                if (mLeftSelectNum == 5) {
                    entity.setProvince(true);
                    UserModel.getInstance().setProvince(true);
                    UserModel.getInstance().setProvince(mProvinceList.get(mProvinceId).getProvince());
                    UserModel.getInstance().setmCity(mProvinceList.get(mProvinceId).getmHunCityList());
                    UserModel.getInstance().setmLine(null);
                    UserModel.getInstance().writeToCache();
                    EventBus.getDefault().post(entity);
                    getActivity().finish();
                    return;
                }

                // Every other tab saves the tapped line itself and clears the province fields; an
                // entry with an empty name ends the tap here.
                if (TextUtils.isEmpty(entity.getName())) return;

                UserModel.getInstance().setProvince(false);
                UserModel.getInstance().setmLine(entity);
                UserModel.getInstance().setProvince(null);
                UserModel.getInstance().setmCity(null);
                UserModel.getInstance().writeToCache();
                // This fragment's own onMessageEvent receives the post and finishes the activity.
                EventBus.getDefault().post(entity);

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        rvChild.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mCityScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mCityScroll = false;
                    smoothMoveToPosition(rvChild, mSelectCity, true);
                }
            }
        });
    }

    /**
     * Turns each advanced province into a hun province holding one entry, named after the province
     * plus the hunbo string. The province's real cities are kept as its mHunCityList, which a
     * tab-5 pick saves. An exception is only logged, so the entries added before it remain, and
     * initHun still runs.
     */
    private void getHunLine() {

        try {
            for (int i = 0; i < mAdvancedLine.size(); i++) {
                ProvinceEnetity hunProvince = new ProvinceEnetity();
                hunProvince.setProvince(true);
                hunProvince.setProvince(mAdvancedLine.get(i).getProvince());
                hunProvince.setmHunCityList(mAdvancedLine.get(i).getServList());
                LineEntity hunLine = new LineEntity();
                List<LineEntity> hunCity = new ArrayList<>();

                hunLine.setName(mAdvancedLine.get(i).getProvince() + getString(R.string.hunbo));

                hunCity.add(hunLine);
                hunProvince.setServList(hunCity);
                mHunLine.add(hunProvince);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

        initHun();

    }

    /**
     * Set when a province scroll needs a second pass; the scroll listener clears it when it runs
     * that pass.
     */
    private boolean mProvinceScroll;

    /**
     * Runs on a new thread under the fragment's lock, which setContent also takes while refilling
     * mProvinceList. The province at position has its show flag flipped and every other province
     * is closed. If mNewSelect and the line-vip value match the saved ones, its cities are checked
     * where the IP equals mSelectLine's, and that index becomes mSelectCity. Finally, MSG_FALSE
     * hands position to the handler.
     */
    private void resetSelect(int position, boolean isFirst) {
        // An empty tab has nothing to open, and no MSG_FALSE is sent.
        if (mProvinceList.isEmpty()) return;
        new Thread(new Runnable() {

            @Override
            public void run() {

                synchronized (LineListFragment.this) {
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        if (i == position) {
                            mProvinceList.get(position).setShow(!mProvinceList.get(position).isShow());

                            if (mNewSelect == UserModel.getInstance().getLineSelevtType()
                                    && UserModel.getInstance().getLineVip() == (TextUtils.equals(mType, "1") ? 0 : 1)) {
                                for (int j = 0; j < mProvinceList.get(position).getServList().size(); j++) {

                                    // Null city entries are skipped and keep no check state.
                                    if (mProvinceList.get(position).getServList().get(j) == null) {
                                        continue;
                                    }
                                    // With no saved single line, mSelectLine.getIp() throws. The
                                    // exception is only logged, and that city's check flag stays
                                    // as it was.
                                    try {
                                        if (TextUtils.equals(mProvinceList.get(position).getServList().get(j).getIp(), mSelectLine.getIp())) {
                                            mSelectCity = j;
                                            mProvinceList.get(position).getServList().get(j).setCheck(true);
                                        } else {
                                            mProvinceList.get(position).getServList().get(j).setCheck(false);
                                        }
                                    } catch (Exception e) {
                                        Logger.e(e.getMessage());
                                    }

                                    // For a saved hun province, every city whose name contains the
                                    // saved province name is also checked; i equals position
                                    // inside this branch.
                                    if (ObjectUtils.isNotEmpty(mSelectHunCityList)) {
                                        if (mProvinceList.get(position).getServList()
                                                .get(j).getName().contains(UserModel.getInstance().getProvince())) {
                                            mProvinceList.get(i)
                                                    .getServList().get(j).setCheck(true);
                                        }
                                    }
                                }
                            }
                        } else {
                            mProvinceList.get(i).setShow(false);
                        }
                    }

                    // The flip above closes province 0 if it was already open. For example,
                    // returning to tab 1 finds province 0 still shown from the first visit, the
                    // flip closes it, and this line reopens it.
                    if (isFirst && position == 0) {
                        mProvinceList.get(position).setShow(true);
                    }
                }

                Message message = new Message();
                message.what = MSG_FALSE;
                message.arg1 = position;
                mHandler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Requests one tab's list. is_all is "2" only for type "2", is_alone marks type "3" and is_hun
     * marks type "4".
     */
    private void getLineList(final String path, final String type, String isStatic) {
        Map<String, String> map = new HashMap<>();
        map.put("is_static", isStatic);
        map.put("is_all", TextUtils.equals(type, "2") ? "2" : "1");
        map.put("platform", "android");
        map.put("session_id", AccountModel.getInstance().getSessionId());
        map.put("is_ordinary_line", "true");
        if (TextUtils.equals(type, "3")) {
            map.put("is_alone", "1");
        } else if (TextUtils.equals(type, "4")) {
            map.put("is_hun", "1");
        }
        LineApi.getLineList(map, new BaseCallback<BaseResponse<List<ProvinceEnetity>>>() {
            @Override
            public void onSucc(BaseResponse<List<ProvinceEnetity>> response) {

                // The reply replaces the cache file before any list is touched, so the next visit
                // reads the newest data even when this visit keeps the cached list.
                if (FileUtils.createFileByDeleteOldFile(path)) {

                    FileIOUtils.writeFileFromString(path, new Gson().toJson(response.data));
                }

                // Advanced data reaches the screen only when mProvinceList is still empty, meaning
                // the cache gave nothing. mProvinceList then becomes the response list itself, and
                // the province adapter is pointed at it.
                if (TextUtils.equals(type, "0") && mProvinceList.isEmpty() && TextUtils.equals(path, mAdvancedPath)) {
                    mProvinceList = response.data;
                    mProvinceAdapter.setNewData(mProvinceList);
                    if (!mProvinceList.isEmpty()) {
                        mCityAdapter.setNewData(mProvinceList.get(0).getServList());
                    }
                    mAdvancedLine.addAll(response.data);
                    getHunLine();
                } else if (TextUtils.equals(type, "1") && TextUtils.equals(path, mStaticPath)) {
                    // Other tabs take the reply only if their list is still empty, so a cached
                    // list stays in place until the next visit.
                    if (mStaticLine.size() == 0) {
                        mStaticLine.addAll(response.data);
                    }
                } else if (TextUtils.equals(type, "2") && TextUtils.equals(path, mMovingPath)) {
                    if (mMovingLine.isEmpty()) {
                        mMovingLine.addAll(response.data);
                    }
                } else if (TextUtils.equals(type, "3") && TextUtils.equals(path, mOnlyPath)) {
                    if (mOnlyLine.isEmpty()) {
                        mOnlyLine.addAll(response.data);
                    }
                } else if (TextUtils.equals(type, "4") && TextUtils.equals(path, mHunPath)) {
                    // For type "4" the reply fills an empty mHunLine; otherwise its first province
                    // goes in front unless 全国 already heads the list.
                    if (mHunLine.isEmpty()) {
                        mHunLine.addAll(response.data);
                    } else {
                        if (!TextUtils.equals(mHunLine.get(0).getProvince(),"全国")) {
                            mHunLine.add(0, response.data.get(0));
                        }
                    }
                }

            }
        }, this);
    }

    /**
     * 获取搜索列表
     *
     * @param query 搜索的城市名
     */
    private void getSearchList(String query) {
        Map<String, String> map = new HashMap<>();
        // The query mirrors the active tab: is_static is true only for tab 2, is_all is "1" only
        // for tab 1 and is_alone is "1" only for tab 4, while xname carries the typed text.
        map.put("is_static", String.valueOf(mLeftSelectNum == 2));
        map.put("is_all", mLeftSelectNum == 1 ? "1" : "2");
        map.put("platform", "android");
        map.put("is_alone", mLeftSelectNum == 4 ? "1" : "");
        map.put("session_id", AccountModel.getInstance().getSessionId());
        map.put("xname", query);
        LineApi.getLineList(map, new BaseCallback<BaseResponse<List<ProvinceEnetity>>>() {
            @Override
            public void onSucc(BaseResponse<List<ProvinceEnetity>> response) {
                // Matches from every returned province are merged into one city list, and the
                // province column is hidden. setContent shows that column again on the next tab
                // change.
                if (response.data.size() > 0) {
                    List<LineEntity> citys = new ArrayList<>();
                    for (int i = 0; i < response.data.size(); i++) {
                        citys.addAll(response.data.get(i).getServList());
                    }
                    mLlProvinceList.setVisibility(View.GONE);
                    mCityAdapter.setNewData(citys);
                } else {
                    ToastUtil.showToasts("暂无此城市线路");
                }
            }
        }, this);
    }

    /**
     * A tab row rebuilds the content only when it differs from mLeftSelectNum, which is updated
     * after setContent returns; setContent itself works from its argument and from mNewSelect.
     * Search is refused on tab 5.
     */
    @OnClick({R.id.rl_left_one, R.id.rl_left_two, R.id.rl_left_three, R.id.rl_left_four, R.id.rl_left_five, R.id.rl_left_six, R.id.iv_search, R.id.tv_line_random2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left_one:
                if (mLeftSelectNum != 0) {
                    setContent(0);
                }
                mLeftSelectNum = 0;
                break;
            case R.id.rl_left_two:
                if (mLeftSelectNum != 1) {
                    setContent(1);
                }
                mLeftSelectNum = 1;
                break;
            case R.id.rl_left_three:
                if (mLeftSelectNum != 2) {
                    setContent(2);
                }
                mLeftSelectNum = 2;
                break;
            case R.id.rl_left_four:
                if (mLeftSelectNum != 3) {
                    setContent(3);
                }
                mLeftSelectNum = 3;
                break;
            case R.id.rl_left_five:
                if (mLeftSelectNum != 4) {
                    setContent(4);
                }
                mLeftSelectNum = 4;
                break;
            case R.id.rl_left_six:
                if (mLeftSelectNum != 5) {
                    setContent(5);
                }
                mLeftSelectNum = 5;
                break;
            case R.id.iv_search:
                hideSoftInput();
                if (mLeftSelectNum != 5) {
                    getSearchList(mEtSearch.getText().toString());
                } else {
                    ToastUtils.showShort("该线路暂不支持搜索");
                }
                break;

            // The random entry sets line-vip to 10, which matches neither 0 nor 1, so the next
            // visit opens tab 1 instead of restoring a saved tab. Every saved line and province
            // field is cleared and a RandEvent is posted before the activity closes.
            case R.id.tv_line_random2:
                //随机入口

                UserModel.getInstance().setLineVip(10);
                UserModel.getInstance().setProvince(false);
                UserModel.getInstance().setmLine(null);
                UserModel.getInstance().setProvince(null);
                UserModel.getInstance().setmCity(null);
                UserModel.getInstance().writeToCache();
                EventBus.getDefault().post(new RandEvent(true));
                getActivity().finish();
                break;
        }

    }

    /**
     * Set when a city scroll needs a second pass; the city scroll listener clears it.
     */
    private boolean mCityScroll;

    /**
     * Highlights the tab row, shows the province column again after a search and refills
     * mProvinceList. It then picks the province to open and posts MSG_TRUE for setContentList.
     */
    private void setContent(int type) {
        mNewSelect = type;
        setLeftStatus(type);
        if (mLlProvinceList.getVisibility() == View.GONE) {
            mLlProvinceList.setVisibility(View.VISIBLE);
        }
        // mProvinceList is also the province adapter's data, so clearing it and refilling it from
        // the tab list changes what is shown in place.
        // The lock keeps resetSelect's worker thread from walking the list while it is refilled.
        synchronized (this) {
            mProvinceList.clear();
            mProvinceList.addAll(getList(type));
        }

        //当前选中省份list的下标
        int selectPosition = 0;
        //回到缓存记录的位置
        if (ObjectUtils.isNotEmpty(mSelectLine)) {
            // For example, a saved line in the third province of this tab gives selectPosition 2
            // and mSelectProvince 2.
            for (int i = 0; i < mProvinceList.size(); i++) {
                if (TextUtils.equals(mSelectLine.getProvince(), mProvinceList.get(i).getProvince())) {
                    mSelectProvince = i;
                    selectPosition = i;
                    break;
                }
            }
        }

        // A saved hun province is matched by name the same way; when both searches find a match,
        // this one wins.
        if (ObjectUtils.isNotEmpty(mSelectHunCityList)) {
            for (int i = 0; i < mProvinceList.size(); i++) {
                if (TextUtils.equals(UserModel.getInstance().getProvince(), mProvinceList.get(i).getProvince())) {
                    mSelectProvince = i;
                    selectPosition = i;
                    break;
                }
            }
        }

        // The saved province is opened only for the saved tab and line-vip value; otherwise
        // province 0 is opened, and setContentList also gets index 0.
        if (type == UserModel.getInstance().getLineSelevtType()
                && UserModel.getInstance().getLineVip() == (TextUtils.equals(mType, "1") ? 0 : 1)) {
            //当前线路和缓存线路一致
            resetSelect(selectPosition, true);
        } else {
            resetSelect(0, true);
            selectPosition = 0;
        }

        // This is handled on the handler's looper, so the adapters change only after this method
        // has returned.
        Message message = new Message();
        message.what = MSG_TRUE;
        message.arg1 = type;
        message.arg2 = selectPosition;

        mHandler.sendMessage(message);

    }

    /**
     * 显示列表视图
     *
     * @param type
     */
    private void setContentList(int type, int city) {
        // Tab 0 has no list, so both adapters are emptied. Otherwise the city column shows the
        // province at the second argument, which is the index chosen by setContent. The saved tab
        // scrolls to mSelectProvince and mSelectCity, and any other tab scrolls both columns to
        // the top.
        if (type == 0) {
            mProvinceAdapter.setNewData(new ArrayList<>());
            mCityAdapter.setNewData(new ArrayList<>());
        } else {
            mProvinceAdapter.setNewData(mProvinceList);
            if (!mProvinceList.isEmpty()) {
                mCityAdapter.setNewData(mProvinceList.get(city).getServList());
            } else {
                mCityAdapter.setNewData(new ArrayList<>());
            }
        }

        if (type == UserModel.getInstance().getLineSelevtType()
                && UserModel.getInstance().getLineVip() == (TextUtils.equals(mType, "1") ? 0 : 1)) {
            smoothMoveToPosition(mRvLineList, mSelectProvince, false);
            smoothMoveToPosition(rvChild, mSelectCity, true);
        } else {
            smoothMoveToPosition(mRvLineList, 0, false);
            smoothMoveToPosition(rvChild, 0, true);
        }

    }

    /**
     * 获取立项list
     *
     * @param type
     * @return
     */
    private List<ProvinceEnetity> getList(int type) {
        // Returns the tab list itself rather than a copy. Tab 0, or any index outside 0 to 5, gets
        // a new empty list.
        List<ProvinceEnetity> list = new ArrayList<>();
        switch (type) {
            case 0:

                break;
            case 1:
                list = mAdvancedLine;
                break;
            case 2:
                list = mStaticLine;
                break;
            case 3:
                list = mMovingLine;
                break;
            case 4:
                list = mOnlyLine;
                break;
            case 5:
                list = mHunLine;
                break;
        }
        return list;
    }

    /**
     * Any LineEntity posted on EventBus closes the host activity, including this fragment's own
     * post after a city pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LineEntity entity) {
        getActivity().finish();
    }

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position      需调整到指定位置
     * @param isCityList    是否是城市列表
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position, boolean isCityList) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Above the visible rows, smoothScrollToPosition alone brings the target in. Inside them,
        // the list scrolls by the row's top offset so the row ends at the top edge.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // movePosition is the target's index among the attached children; an index outside
            // them leaves the list where it is.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Scrolling down only brings the row in at the bottom, so the target and a flag are
            // stored for the scroll listener. For example, with rows 3 to 8 visible and target 12,
            // the scroll stops showing rows 7 to 12. The repeat call then takes 12 - 7 = 5 and
            // scrolls by child 5's top.
            if (isCityList) {
                mSelectCity = position;
                mCityScroll = true;
            } else {
                mSelectProvince = position;
                mProvinceScroll = true;
            }
        }
    }

}
