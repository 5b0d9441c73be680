/*
 * Lists a None entry and the frames AssetLoader finds, marks None at the start, and on a choice
 * marks that frame and reports it, with null meaning no frame. The handler given to PanelBar.bind
 * forwards its events to onCompareTouch.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import assets.AssetLoader;
import res.FontData;
import res.FrameRes;

/**
 * The frame panel: frames laid over the picture. A choice reports onFrameRestored.
 */
public class FrameFuncView extends ResFuncView {
    public interface OnFrameListener {
        void onFrameSelected(FrameRes frameRes, int position);

        void onCompareTouch(MotionEvent event);

        void onFrameRestored(FrameRes frameRes);
    }

    private final List<FrameRes> items = new ArrayList<>();
    private final ItemAdapter adapter;
    private OnFrameListener listener;

    public FrameFuncView(Context context) {
        super(context, "Frame");
        // null at position 0 is the no-frame entry.
        items.add(null);
        items.addAll(AssetLoader.getFrames(context));
        adapter = new ItemAdapter(findViewById(R.id.list_frame), R.layout.abc_item_frame_list, items,
                (position, icon, name) -> {
                    FrameRes frame = items.get(position);
                    // Only the None entry gets a name; frames show their bitmap with empty text.
                    icon.setImageBitmap(frame == null ? null : frame.getBitmap(getContext()));
                    name.setText(frame == null ? getContext().getString(R.string.filter_group_none_name) : "");
                }, position -> choose(items.get(position)));
        adapters.add(adapter);
        // Starts with None marked, matching a picture with no frame.
        adapter.setSelected(0);
        PanelBar.bind(this, event -> {
            if (listener != null) {
                listener.onCompareTouch(event);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_frame;
    }

    public void setOnFrameListener(OnFrameListener listener) {
        this.listener = listener;
    }

    @Override
    protected void apply(FontData item) {
        // A frame not in the list gives -1, which leaves nothing marked.
        adapter.setSelected(items.indexOf(item));
        if (listener != null) {
            listener.onFrameRestored((FrameRes) item);
        }
    }
}
