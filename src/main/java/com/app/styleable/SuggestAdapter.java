/*
 * Shows each suggestion string as a row's text. The row layout must hold a TextView with id
 * suggest_text, or convert throws.
 */
package com.app.styleable;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.happymusic.music.downloader.free.online.offline.music.R;

import java.util.List;

/**
 * Search suggestion rows.
 */
public class SuggestAdapter extends BaseQuickAdapter<String, RecyclerView.ViewHolder> {

    public SuggestAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String item) {
        ((TextView) holder.itemView.findViewById(R.id.suggest_text)).setText(item);
    }
}
