/*
 * Shows paged search results for one query in a refreshable list. search stores the query and
 * loads page one, and pull-to-refresh reloads page one. Each response replaces or extends the
 * adapter's rows and stores the server's next token. It then ends the refresh and load-more
 * animations, and marks no more data once the token is empty. Errors end both animations as failed
 * and keep the old token.
 */
package com.fn.nnn.iu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.styleable.BaseFragment;
import com.app.styleable.IoScheduler;
import com.app.styleable.LoadingSubscriber;
import com.app.styleable.MusicAdapter;
import com.app.styleable.MusicCallbackView;
import com.app.styleable.PlayApi;
import com.app.styleable.SongListResponse;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The result list of one search source (0 free, 3 YouTube): the first page of a search, further
 * pages by the list's load-more with the server's page token. The search screen handles the
 * rows' taps.
 */
public class YtSearchResultFragment extends BaseFragment {
    public int type;
    /**
     * The current query. It is null until search runs, and a refresh reuses it.
     */
    public String key;
    /**
     * Next-page token from the last successful response. A null or empty token means there is no
     * further page.
     */
    public String token;
    public final MusicAdapter adapter = new MusicAdapter(R.layout.c3, null);
    public SmartRefreshLayout refreshLayout;

    public static YtSearchResultFragment newInstance(int type) {
        YtSearchResultFragment fragment = new YtSearchResultFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        RecyclerView list = view.findViewById(R.id.result_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.result_refresh);
        refreshLayout.setOnRefreshListener(layout -> load(null));
        // The lambda reads the token field when load-more fires, so it always uses the token of
        // the latest response.
        refreshLayout.setOnLoadMoreListener(layout -> load(token));
        return view;
    }

    public void search(String key) {
        this.key = key;
        load(null);
    }

    // pageToken null: the first page replaces the list; otherwise the page is appended.
    public void load(String pageToken) {
        // The host activity must implement MusicCallbackView, or this cast throws
        // ClassCastException.
        PlayApi.search(key, pageToken).compose(IoScheduler.ioToMain())
                .subscribe(new LoadingSubscriber<SongListResponse>((MusicCallbackView) getActivity()) {
                    @Override
                    public void onNext(SongListResponse response) {
                        // Decided by this request's own pageToken, not the current field. A
                        // first-page response always replaces the rows, even if it arrives late.
                        if (pageToken == null) {
                            adapter.setData(response.getSongs());
                        } else {
                            adapter.addData(response.getSongs());
                        }
                        // Stored before setNoMoreData so the next load-more asks for the page
                        // after this one. A null or empty token turns load-more off.
                        token = response.getToken();
                        // Both are finished because onNext cannot tell which gesture, if any,
                        // started this load.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setNoMoreData(TextUtils.isEmpty(token));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The token is left unchanged, so a retried load-more asks for the same
                        // page again.
                        super.onError(e);
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }
}
