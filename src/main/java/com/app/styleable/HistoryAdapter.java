/*
 * convert writes each entry's getData() text into its row's history_text view. The delete id joins
 * childClickViewIds in the constructor, before any row exists.
 */
package com.app.styleable;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.HistoryEntity;

import java.util.List;

/**
 * Search history rows: the searched text, and a delete button reported as a child click.
 */
public class HistoryAdapter extends BaseQuickAdapter<HistoryEntity, RecyclerView.ViewHolder> {

    public HistoryAdapter(int layoutResId, List<HistoryEntity> data) {
        super(layoutResId, data);
        childClickViewIds.add(R.id.history_delete);
    }

    /**
     * A row layout without history_text makes findViewById return null, and the set below then
     * fails.
     */
    @Override
    protected void convert(RecyclerView.ViewHolder holder, HistoryEntity item) {
        ((TextView) holder.itemView.findViewById(R.id.history_text)).setText(item.getData());
    }
}
