/*
 * Builds the effects catalog screen from EffectRepository and routes taps to the matching preview
 * or tool screen. The first group feeds the fixed tool banners, and every later group gets an
 * inflated section with its name and a horizontal MagicAdapter list. Item taps and tool-banner
 * taps both end in openPreview, which passes the group id and item id to PAEffectPreviewActivity
 * and logs the group's asset key. The baby banners open PABabyMakerPreviewActivity instead.
 * onCreate sets the layout and bar style before setupViews, which needs those views to exist.
 */
package melmevex.photoeditor.effect.cutout.effect;

import util.DensityUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effect.EffectGroup;
import app.effect.EffectItem;
import app.effect.EffectRepository;

import com.google.firebase.analytics.FirebaseAnalytics;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PAEffectMainActivity extends BaseActivity {
    /**
     * populateGroups must run before getGroups is read. The code then needs at least one group,
     * since index 0 is taken without a check.
     */
    private void setupViews(){
        EffectRepository repository=new EffectRepository();
        repository.populateGroups();

        LinearLayout groupContainerLayout =findViewById(R.id.cartoon_style_group_container);

        if (isEdgeToEdge()) {
            View statusBarSpace = this.findViewById(R.id.top_bar);
            // In edge-to-edge mode, applyWindowInsets gives the top bar the status bar height as
            // top padding and gives the group container bottom padding.
            ViewCompat.setOnApplyWindowInsetsListener(statusBarSpace,
                    (v, windowInsets) -> applyWindowInsets(
                            groupContainerLayout,
                            statusBarSpace, v, windowInsets
                    ));
        }

        EffectGroup toolsGroup= repository.getGroups().get(0);
        // One listener serves the back button and every tool banner. onItemClicked tells them
        // apart by view id, and the tool cases read items of toolsGroup.
        View.OnClickListener clickListener=v -> onItemClicked(toolsGroup,v);
        // The remaining groups become the lists. With exactly one group this list is empty and
        // only the fixed banners remain.
        List<EffectGroup> groups =repository.getGroups().subList(
                1, repository.getGroups().size());

        for (int i = 0; i < groups.size(); i++) {
            EffectGroup group = groups.get(i);

            View groupView =
                    LayoutInflater.from(this).inflate(
                            R.layout.abc_effect_main_group_item, groupContainerLayout, false);
            // Each section is added to the container in group order before its content is filled
            // in.
            groupContainerLayout.addView(groupView);

            TextView groupNameText = groupView.findViewById(R.id.txt_cartoon_style_group_name);
            groupNameText.setText(group.getName());

            MagicAdapter adapter = new MagicAdapter(group);
            // The lambda captures this group, so a tapped item opens the preview with the group it
            // was listed under.
            adapter.setOnMagicClickListener(item->onMagicClicked(group, item));

            RecyclerView magicList = groupView.findViewById(R.id.list_cartoon_style);
            magicList.setNestedScrollingEnabled(false);
            magicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            magicList.setAdapter(adapter);

            // The baby generator banner goes after the ninth group.
            if (i==8 ){
                // With fewer than nine list groups, i never reaches 8 and this banner is never
                // added. Then btn_baby_generator does not exist and only iv_baby_generator opens
                // the generator.
                View babyToolView= LayoutInflater.from(this).inflate(R.layout.abc_effect_main_group_baby_item,groupContainerLayout,false);
                groupContainerLayout.addView(babyToolView);
                ImageView babyGeneratorButton=babyToolView.findViewById(R.id.btn_baby_generator);
                babyGeneratorButton.setOnClickListener(clickListener);
                Glide.with(getApplicationContext())
                        .load("file:///android_asset/effect/abc_effect_tools_banner_baby.jpg")
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(babyGeneratorButton);
            }
        }

        // These banners come from the fixed layout, not from the groups loop.
        ImageView enhancePhoto=findViewById(R.id.btn_enhance_photo);
        ImageView renewPhoto=findViewById(R.id.btn_renew_photo);
        ImageView removeWatermark=findViewById(R.id.btn_remove_watermark);
        ImageView babyGenerator=findViewById(R.id.iv_baby_generator);

        enhancePhoto.setOnClickListener(clickListener);
        renewPhoto.setOnClickListener(clickListener);
        removeWatermark.setOnClickListener(clickListener);
        babyGenerator.setOnClickListener(clickListener);

        View backButton=findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        Glide.with(getApplicationContext())
                .load("file:///android_asset/effect/abc_effect_tools_banner_enhance.jpg")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(enhancePhoto);
        Glide.with(getApplicationContext())
                .load("file:///android_asset/effect/abc_effect_tools_banner_restore.jpg")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(renewPhoto);
        Glide.with(getApplicationContext())
                .load("file:///android_asset/effect/abc_effect_tools_banner_watermark.jpg")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(removeWatermark);
        Glide.with(getApplicationContext())
                .load("file:///android_asset/effect/abc_effect_baby_preview.jpg")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(babyGenerator);
    }

    /**
     * Bottom padding is the navigation bar height plus 16 dp converted by DensityUtils; for
     * example, a 63 px bar plus 16 dp converting to 42 px gives 105 px. The status bar height
     * becomes top padding on the top bar, and the insets are returned unconsumed.
     */
    private WindowInsetsCompat applyWindowInsets(
            LinearLayout groupContainerLayout,
            View statusBarSpace,
            View v,
            WindowInsetsCompat insetsCompat) {
        Insets statusBarInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets systemBarsInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        groupContainerLayout.setPadding(0, 0, 0,
                systemBarsInsets.bottom
                        + DensityUtils.dp2px(getApplicationContext(), 16.0F));
        statusBarSpace.setPadding(0, statusBarInsets.top, 0, 0);
        return insetsCompat;
    }

    /**
     * The enhance, restore and watermark banners map to items 0, 1 and 2 of the tools group, so
     * that group must hold at least three items in that order. An id matching none of the branches
     * does nothing.
     */
    private void onItemClicked(EffectGroup group, View view) {
        int id = view.getId();

        if (id == R.id.btn_back) {
            this.onBackPressed();
        } else if (id == R.id.btn_baby_generator || id == R.id.iv_baby_generator) {
            Intent intent = new Intent(this, PABabyMakerPreviewActivity.class);
            startActivity(intent);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("eft_baby",null);
        } else if (id == R.id.btn_enhance_photo) {
            openPreview(group, group.getItemAt(0).getId());
        } else if (id == R.id.btn_renew_photo) {
            openPreview(group, group.getItemAt(1).getId());
        } else if (id == R.id.btn_remove_watermark) {
            openPreview(group, group.getItemAt(2).getId());
        }
    }
    private void onMagicClicked(EffectGroup group, EffectItem item) {
        openPreview(group, item.getId());
    }
    /**
     * The analytics event is named by the group's asset key, so every item in a group logs the
     * same event.
     */
    private void openPreview(EffectGroup group,int magicId){
        Intent intent = new Intent(this, PAEffectPreviewActivity.class);
        intent.putExtra("key_group_id", group.getId());
        intent.putExtra("key_magic_id", magicId);
        startActivity(intent);
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(group.getAssetKey(),null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_effect_main);
        applySystemBarStyle(BAR_STYLE_DEFAULT);

        setupViews();
    }

    /**
     * Adapter for one group's items. It holds the group's item list, a Context taken from the
     * first parent it inflates into (reused for inflation and Glide loads), and the listener set
     * through setOnMagicClickListener.
     */
    static class MagicAdapter extends RecyclerView.Adapter {
        private final List magics;
        private Context context;
        private OnMagicClickListener listener;

        public MagicAdapter(EffectGroup group) {
            this.magics = group.getItems();
        }

        @Override
        public MagicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (context == null) {
                context = parent.getContext();
            }
            return new MagicViewHolder(
                    LayoutInflater.from(context).inflate(
                            R.layout.abc_effect_main_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMagic((MagicViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // A group with no item list shows an empty row instead of throwing.
            return magics == null ? 0 : magics.size();
        }

        public void bindMagic(MagicViewHolder holder, int position) {
            EffectItem magic = (EffectItem) magics.get(position);
            // A missing title makes the label INVISIBLE, which keeps its space in the layout.
            if (magic.getTitle() == null) {
                holder.nameText.setVisibility(View.INVISIBLE);
            } else {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(magic.getTitle());
            }
            // Previews load with disk caching turned off, the same way the banners on the main
            // screen load.
            Glide.with(context)
                    .load(magic.getPreviewPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.imageView);
        }

        public interface OnMagicClickListener {
            void onMagicClick(EffectItem magic);
        }

        class MagicViewHolder extends RecyclerView.ViewHolder {
            private final TextView nameText;
            private final ImageView imageView;

            public MagicViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.txt_magic_name);
                imageView = itemView.findViewById(R.id.iv_magic);
                // Clicks are bound once per holder. The item is looked up by adapter position at
                // click time, so a recycled holder reports the item it currently shows.
                itemView.setOnClickListener(this::onViewClicked);
            }

            private void onViewClicked(View view) {
                // Calls the listener set through setOnMagicClickListener, which therefore must be
                // set before any item is clicked.
                listener.onMagicClick((EffectItem) magics.get(getAdapterPosition()));
            }
        }

        public void setOnMagicClickListener(OnMagicClickListener listener) {
            this.listener = listener;
        }
    }
}
