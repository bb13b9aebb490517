/*
 * Base fragment for paged lists: onCreateView inflates the layout, wraps a MultiTypeAdapter in a
 * LoadMoreDelegate, lets the subclass register item types through init, then installs the delegate
 * on the RecyclerView. Lazy load, pull-to-refresh and scroll-to-bottom all call subscribe with the
 * Observable that the subclass returns from onLoadData for the current mPage and mPageSize.
 * mDisposable holds the single running request, so starting a refresh or a load-more cancels the
 * other, and onDestroyView cancels whatever remains. Data is fetched on the io scheduler and
 * applied to mItems on the main thread.
 */
package com.zalvania.winecomment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ourslook.loadmore.LoadMoreDelegate;
import com.ourslook.loadmore.OnLoadMoreListener;
import com.zalvania.winecomment.R;
import com.zalvania.winecomment.base.LazyLoadFragment;
import com.zalvania.winecomment.util.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 列表的父类 简单实现了常用的上拉加载下拉刷新功能.
 */
public abstract class SimpleListFragment extends LazyLoadFragment
        implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list shared with the adapter; a page 1 response replaces its contents, later pages
     * append to it.
     */
    protected Items mItems;
    protected LoadMoreDelegate mLoadMoreDelegate;

    protected int mPage = 1; // 默认页码
    protected int mPageSize = 10; // 默认每页10条
    /**
     * At -1 the size of the loaded list decides whether another page exists; a subclass can set it
     * to override that count.
     */
    protected int mCurrentPageSize = -1;

    private TextView mTvFragmentListStatus;
    protected RecyclerView mRvFragmentList;
    protected SwipeRefreshLayout mSrlFragmentList;

    /**
     * Non-null only while a request is running; onError and onComplete clear it.
     */
    protected Disposable mDisposable;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);

        initView(rootView);

        mItems = new Items();
        MultiTypeAdapter adapter = new MultiTypeAdapter(mItems);
        // The delegate wraps the real adapter, so change notifications go through the delegate
        // rather than the inner adapter.
        mLoadMoreDelegate = new LoadMoreDelegate(mRvFragmentList, adapter, this);

        // init 方法负责给adapter register和 绑定ViewBinder.
        init(adapter);

        mRvFragmentList.setAdapter(mLoadMoreDelegate); // 记得给rv设置该adapter

        return rootView;
    }

    private void initView(View rootView) {
        mSrlFragmentList = rootView.findViewById(R.id.srl_fragment_list);
        mSrlFragmentList.setColorSchemeResources(R.color.colorAccent);
        mSrlFragmentList.setOnRefreshListener(this);

        mRvFragmentList = rootView.findViewById(R.id.rv_fragment_list);
        mRvFragmentList.setHasFixedSize(true);

        mTvFragmentListStatus = rootView.findViewById(R.id.tv_fragment_list_status);
    }

    /**
     * 给列表加上行间距
     *
     * @param spacing dp为单位
     */
    public void setItemSpacing(int spacing) {
        // Uses mRvFragmentList, so it only works after onCreateView; each call adds a further
        // decoration, so spacing from repeated calls stacks.
        mRvFragmentList.addItemDecoration(new ItemSpacing(
                DisplayUtils.dp2px(mRvFragmentList.getContext(), spacing)
        ));
    }

    /**
     * Runs before the delegate is set on the RecyclerView, so every item type is registered before
     * the first bind.
     */
    protected abstract void init(MultiTypeAdapter adapter);

    @Override
    public void onRefresh() {
        mPage = 1;

        if (mDisposable != null) { // 说明loadMore正在执行
            mDisposable.dispose(); // 取消loadMore
            mDisposable = null;
        }

        mLoadMoreDelegate.loadMoreNoMore(); // 先告诉loadMore 已经滚到终点了，不要显示加载loading了.

        subscribe(onLoadData(mPage, mPageSize));
    }


    @Override
    public void onLoadMore() {
        if (mDisposable != null) { // 说明refresh正在执行
            mDisposable.dispose(); // 取消refresh
            mDisposable = null;
        }

        subscribe(onLoadData(mPage, mPageSize));
    }


    @Override
    protected void onLazyLoad() {
        // Shows the spinner for the first load; onComplete or onError hides it again.
        mSrlFragmentList.setRefreshing(true);
        subscribe(onLoadData(mPage, mPageSize));
    }


    /**
     * 加载数据 在onRefresh, onLoadMore 以及 onLazyLoad调用
     *
     * @param page     页码
     * @param pageSize 每页条数
     * @return Observable
     */
    protected abstract Observable<? extends List<?>> onLoadData(int page, int pageSize);


    protected void subscribe(Observable<? extends List<?>> observable) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<?>>() {
                    // Takes the page number when this observer is created, before the request
                    // starts, so the increment in onNext does not change how this response is
                    // treated.
                    int page = mPage;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<?> data) {
                        if (page == 1) { // 重置为首页了，当然要清空数据
                            mItems.clear();
                        }

                        mItems.addAll(data);

                        mLoadMoreDelegate.notifyDataSetChanged();

                        // With mPageSize 10, a response of 10 items moves mPage from 1 to 2 and
                        // keeps loading enabled; 7 items mark the list as finished and leave mPage
                        // unchanged.
                        int size = mCurrentPageSize == -1 ? data.size() : mCurrentPageSize;
                        if (size >= mPageSize) { // 当前页不小于每页大小 说明估计还有下一页，显示加载loading
                            mPage++; // 在这里累增页码

                            mLoadMoreDelegate.loadMoreComplete();
                        } else { // 当前页小于每页大小 说明没有下一页了,于是终止loadMore并显示没有更多了
                            mLoadMoreDelegate.loadMoreNoMore();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page number is not changed, so a retry asks for the same page again.
                        mSrlFragmentList.setRefreshing(false);
                        mLoadMoreDelegate.loadMoreError();
                        mDisposable = null;
                    }

                    @Override
                    public void onComplete() {
                        mSrlFragmentList.setRefreshing(false);
                        mDisposable = null;

                        // An empty result shows the status text, and loadMoreComplete replaces the
                        // no-more state left by onNext or onRefresh.
                        if (mItems.isEmpty()) {
                            mTvFragmentListStatus.setVisibility(View.VISIBLE);
                            mLoadMoreDelegate.loadMoreComplete();
                        } else {
                            mTvFragmentListStatus.setVisibility(View.GONE);
                        }

                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so its callbacks do not touch views that have been
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
