/*
 * convert binds every row from its item, playingId and mode alone, so redrawing with
 * notifyDataSetChanged is all a state change needs. updateItem is the only method that changes
 * playingId.
 */
package com.app.styleable;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * Song rows: title and author, the playing song's title highlighted, the drag handle (R.id.mi)
 * shown in the song-list (5) and floating-playlist (8) modes, and taps on R.id.ma reported as
 * child clicks.
 */
public class MusicAdapter extends BaseQuickAdapter<MusicEntity, RecyclerView.ViewHolder> {
    public final int mode;
    public String playingId;

    public MusicAdapter(int layoutResId, List<MusicEntity> data) {
        this(layoutResId, data, 0);
    }

    public MusicAdapter(int layoutResId, List<MusicEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
        // Registered once here and applied to every row the adapter builds.
        childClickViewIds.add(R.id.ma);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, MusicEntity item) {
        TextView title = holder.itemView.findViewById(R.id.item_title);
        title.setText(item.getTitle());
        // Both colours are set on every bind because recycled rows keep the colour of their
        // previous song.
        title.setTextColor(TextUtils.equals(item.getId(), playingId) ? Color.rgb(255, 193, 7) : Color.WHITE);
        TextView author = holder.itemView.findViewById(R.id.item_author);
        // The downloading list (mode 4) shows the download progress in place of the author.
        author.setText(mode == 4 && item.getProgress() != null ? item.getProgress() : item.getAuthor());
        CheckBox check = holder.itemView.findViewById(R.id.f5);
        // Layouts without the checkbox or handle skip these steps; both are set on every bind
        // because views are reused.
        if (check != null) {
            check.setVisibility(mode == 6 ? View.VISIBLE : View.GONE);
            check.setChecked(item.isChecked());
        }
        View handle = holder.itemView.findViewById(R.id.mi);
        if (handle != null) {
            handle.setVisibility(mode == 5 || mode == 8 ? View.VISIBLE : View.GONE);
        }
    }

    // Marks the song with this id as playing, or clears the mark when it stops.
    public void updateItem(String id, boolean playing) {
        // Example: with playingId "a", updateItem("b", false) keeps "a" highlighted,
        // updateItem("a", false) clears it, and updateItem("b", true) moves the mark to "b".
        if (playing) {
            playingId = id;
        } else if (TextUtils.equals(id, playingId)) {
            playingId = null;
        }
        // Every row is rebound because both the old and the new playing row need new colours.
        notifyDataSetChanged();
    }
}
