/*
 * Binds SongListEntity rows for BaseQuickAdapter. convert sets the name, shows or hides the two
 * mode-0 controls, and gives ImageLoader the cover source. mode is fixed at construction; the
 * two-argument constructor uses -1, and any mode other than 0 hides the controls.
 */
package com.app.styleable;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * Song-list rows: name and cover (the picture URL, else the cover of the audio at pic_uri). In
 * mode 0 (managing lists) the drag handle shows and taps on the more button are child clicks.
 */
public class SonglistAdapter extends BaseQuickAdapter<SongListEntity, RecyclerView.ViewHolder> {
    public final int mode;

    public SonglistAdapter(int layoutResId, List<SongListEntity> data) {
        this(layoutResId, data, -1);
    }

    public SonglistAdapter(int layoutResId, List<SongListEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
        if (mode == 0) {
            // Registered only in mode 0, matching convert, which hides this view in every other
            // mode.
            childClickViewIds.add(R.id.ma);
        }
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, SongListEntity item) {
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item.getName());
        for (int id : new int[]{R.id.mi, R.id.ma}) {
            View view = holder.itemView.findViewById(id);
            // A layout without one of these ids is allowed; the missing view is skipped.
            if (view != null) {
                view.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
            }
        }
        ImageView cover = holder.itemView.findViewById(R.id.item_cover);
        if (cover == null) {
            return;
        }
        Object model = item.getPic();
        if (TextUtils.isEmpty(item.getPic())) {
            // The fetcher is cached on the item and rebuilt only when pic_uri differs from its
            // uri. Rebinding the same row reuses it, while a row whose pic_uri changes from a to b
            // gets a new fetcher for b.
            if (item.getAudioCover() == null || !TextUtils.equals(item.getAudioCover().getUri(), item.getPic_uri())) {
                item.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(), item.getPic_uri()));
            }
            model = item.getAudioCover();
        }
        // The same drawable shows while loading and on failure.
        ImageLoader.with(cover.getContext()).load(model).placeholder(R.drawable.gk).error(R.drawable.gk).into(cover);
    }
}
