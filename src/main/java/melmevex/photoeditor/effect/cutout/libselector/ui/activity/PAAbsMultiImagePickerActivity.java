/*
 * Base screen for choosing up to 12 photos from the device's albums. It loads albums on a
 * background thread and shows the first album in a 4-column grid. A slide-down album list switches
 * the grid to another album. Each tapped photo is appended to selectedMedia and shown in a
 * horizontal strip with an "n / 12" counter. The start button passes that list to the subclass
 * through onSelectionConfirmed. A permission check decides whether a banner about limited or
 * denied gallery access is shown, and the result of a permission request triggers a reload.
 */
package melmevex.photoeditor.effect.cutout.libselector.ui.activity;

import util.DensityUtils;
import util.PermissionChecker;
import util.ScrollHelper;

import adapter.AlbumAdapter;
import adapter.MultiPhotoAdapter;
import adapter.SelectedPhotoAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.wang.avi.AVLoadingIndicatorView;

import imagecache.ImageCache;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;

import model.Album;
import loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class PAAbsMultiImagePickerActivity extends BaseActivity
		implements View.OnClickListener,
		MultiPhotoAdapter.Listener,
		AlbumAdapter.Listener,
		SelectedPhotoAdapter.Listener {

	private TextView titleText;
	private TextView countText;
	private TextView selectTipText;
	private RecyclerView photoList;
	private RecyclerView bucketList;
	private RecyclerView selectedList;
	private MultiPhotoAdapter photoAdapter;
	private AlbumAdapter bucketAdapter;
	private SelectedPhotoAdapter selectedAdapter;
	/**
	 * The ordered selection. It is the one list the strip adapter, the counter, the loader and the
	 * confirm callback all work from, and it is capped at 12 entries by onPhotoSelected.
	 */
	private final List<PAMedia> selectedMedia = new ArrayList<>();
	private View loadingView;
	private AVLoadingIndicatorView loadingIndicator;
	private View accessLimitTip;
	private View manageButton;
	private TextView limitTipText;
	private final PermissionChecker permissionChecker = new PermissionChecker();

	/**
	 * Called only from the start button when at least one photo is selected. The callback receives
	 * the activity's own list object, not a copy.
	 */
	protected abstract void onSelectionConfirmed(List selectedMedia);

	@Override
	public void onPhotoSelected(PAMedia media, int position) {
		// The limit of 12 also appears in updateSelectionCount's counter text, so both must change
		// together. At the limit, the tap only shows a toast and the grid is not marked.
		if (selectedMedia.size() >= 12) {
			Toast.makeText(this, R.string.album_max_select_photo_tip, Toast.LENGTH_SHORT).show();
		} else {
			// Order of steps: mark the grid cell, append to the list, notify an insert at the new
			// last index, scroll the strip to it, then refresh the counter.
			photoAdapter.markSelected(position);
			selectedMedia.add(media);
			selectedAdapter.notifyItemInserted(selectedMedia.size() - 1);
			ScrollHelper.scrollToPosition(selectedList, selectedMedia.size() - 1, 250, 120);
			updateSelectionCount();
		}
	}

	@Override
	public void onPhotoDeselected(PAMedia photo, int position) {
		// List.remove(Object) drops the first element equal to photo, then the strip and the grid
		// are told about the removal.
		selectedMedia.remove(photo);
		selectedAdapter.notifyItemRemoved(position);
		photoAdapter.removeSelected(photo);
		updateSelectionCount();
	}

	@Override
	public void onAlbumSelected(Album album, int position) {
		// A null album is ignored and leaves the current grid and album list as they are.
		if (album == null) {
			return;
		}
		titleText.setText(album.getName());
		// Each album switch builds a new grid adapter, so the listener must be attached again
		// before it is installed.
		photoAdapter = new MultiPhotoAdapter(this, album);
		photoAdapter.setListener(this);
		photoList.setAdapter(photoAdapter);
		hideBucketList();
	}

	@Override
	public void onBackPressed() {
		// While the album list is showing, back only slides it away. A second back leaves the
		// screen.
		if (bucketList.getVisibility() == View.VISIBLE) {
			hideBucketList();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (viewId == R.id.btn_back) {
			onBackPressed();
		} else if (viewId == R.id.btn_album) {
			if (bucketList.getVisibility() == View.VISIBLE) {
				hideBucketList();
			} else {
				showBucketList();
			}
		} else if (viewId == R.id.btn_start) {
			// With nothing selected, a toast is shown and the subclass is not called.
			if (selectedMedia == null || selectedMedia.size() <= 0) {
				Toast.makeText(this, R.string.album_no_select_photo_tip, Toast.LENGTH_SHORT).show();
				return;
			}
			onSelectionConfirmed(selectedMedia);
		} else if (viewId == R.id.btn_clear) {
			if (selectedMedia != null && selectedMedia.size() > 0) {
				// The removed range is notified while the list still holds its entries, so the
				// count is correct. Items with a positive order are reset to 0 and cleared in the
				// grid. Only then is the list emptied and the counter refreshed.
				selectedAdapter.notifyItemRangeRemoved(0, selectedMedia.size());
				for (PAMedia selected : selectedMedia) {
					if (selected.getSelectedOrder() > 0) {
						selected.setSelectedOrder(0);
						photoAdapter.clearSelected(selected);
					}
				}
				selectedMedia.clear();
				updateSelectionCount();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews looks up views. Loading starts only after
		// that, because showLoading touches the loading views.
		setContentView(R.layout.abc_activity_multi_photo_selector);
		initViews();
		loadMediaAsync();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The permission is checked again after the system request returns. Every branch reloads
		// media, so the grid reflects whatever access is now granted.
		permissionChecker.checkPermission(this, new PermissionChecker.Callback() {
			@Override
			public void onLimitedAccess() {
				accessLimitTip.setVisibility(View.VISIBLE);
				manageButton.setVisibility(View.VISIBLE);
				limitTipText.setText(R.string.album_limit_tip);
				loadMediaAsync();
			}

			@Override
			public void onFullAccess() {
				accessLimitTip.setVisibility(View.GONE);
				loadMediaAsync();
			}

			@Override
			public void onAccessDenied() {
				accessLimitTip.setVisibility(View.VISIBLE);
				manageButton.setVisibility(View.GONE);
				limitTipText.setText(R.string.album_denied_tip);
				loadMediaAsync();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cached thumbnails in memory are dropped whenever the screen is no longer visible.
		ImageCache.get(this).clearMemory();
	}

	private void hideBucketList() {
		// Slides the list up by its own height over 300 ms. It is set INVISIBLE only when the
		// animation ends, so it stays VISIBLE, and back still targets it, until then.
		ObjectAnimator bucketListAnimator = ObjectAnimator.ofFloat(bucketList, "translationY", 0, -bucketList.getHeight());
		bucketListAnimator.setDuration(300);
		bucketListAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				bucketList.setVisibility(View.INVISIBLE);
			}
		});
		bucketListAnimator.start();
	}

	private void showBucketList() {
		// The list is made visible first so the slide down from minus its height to 0 can be seen.
		bucketList.setVisibility(View.VISIBLE);
		ObjectAnimator bucketListAnimator = ObjectAnimator.ofFloat(bucketList, "translationY", -bucketList.getHeight(), 0);
		bucketListAnimator.setDuration(300);
		bucketListAnimator.start();
	}

	private void initViews() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		titleText = findViewById(R.id.txt_title);
		findViewById(R.id.btn_album).setOnClickListener(this);
		findViewById(R.id.btn_start).setOnClickListener(this);
		findViewById(R.id.btn_clear).setOnClickListener(this);
		countText = findViewById(R.id.txt_count);
		selectTipText = findViewById(R.id.txt_select_photo_tip);

		photoList = findViewById(R.id.photo_list);
		// Turning off change animations stops a selected cell from crossfading when it is rebound.
		if (photoList.getItemAnimator() instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) photoList.getItemAnimator()).setSupportsChangeAnimations(false);
		}
		// Four columns. Ordinary items take one span each.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
		photoList.setLayoutManager(gridLayoutManager);

		// Items of type 1 take the whole row of the grid
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if (photoAdapter.getItemType(position) == 1) {
					return 4;
				}
				return 1;
			}
		});

		bucketList = findViewById(R.id.bucket_list);
		bucketList.setLayoutManager(new LinearLayoutManager(this));
		bucketAdapter = new AlbumAdapter(this);
		bucketAdapter.setListener(this);
		bucketList.setAdapter(bucketAdapter);

		selectedList = findViewById(R.id.selected_photo_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		selectedList.setLayoutManager(layoutManager);
		selectedAdapter = new SelectedPhotoAdapter(this);
		selectedAdapter.setListener(this);
		// The strip adapter is given the selection list before the first counter update.
		selectedAdapter.setItems(selectedMedia);
		selectedList.setAdapter(selectedAdapter);

		// Sets the initial "0 / 12" text and shows the select tip.
		updateSelectionCount();

		// Insets are handled only in edge-to-edge mode. The listener sits on the top bar but pads
		// the top bar, the bottom container and the album list.
		if (isEdgeToEdge()) {
			View topBar = findViewById(R.id.top_bar);
			View bottomLayout = findViewById(R.id.bottom_container);
			ViewCompat.setOnApplyWindowInsetsListener(topBar, (view, insets) -> applyWindowInsets(topBar, bottomLayout, view, insets));
		}

		loadingView = findViewById(R.id.view_loading);
		loadingIndicator = findViewById(R.id.loading_indicator_view);
		accessLimitTip = findViewById(R.id.access_limit_tip);
		manageButton = findViewById(R.id.btn_manage);
		limitTipText = findViewById(R.id.txt_limit_tip);
		manageButton.setOnClickListener(v -> onManageClick(v));

		// This first check only updates the banner. Media is not loaded here because onCreate
		// calls loadMediaAsync right after initViews.
		permissionChecker.checkPermission(this, new PermissionChecker.Callback() {
			@Override
			public void onLimitedAccess() {
				accessLimitTip.setVisibility(View.VISIBLE);
				manageButton.setVisibility(View.VISIBLE);
				limitTipText.setText(R.string.album_limit_tip);
			}

			@Override
			public void onFullAccess() {
				accessLimitTip.setVisibility(View.GONE);
			}

			@Override
			public void onAccessDenied() {
				accessLimitTip.setVisibility(View.VISIBLE);
				manageButton.setVisibility(View.GONE);
				limitTipText.setText(R.string.album_denied_tip);
			}
		});
	}

	public void hideLoading() {
		loadingIndicator.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	public void showLoading() {
		loadingIndicator.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Status-bar height becomes top padding of the toolbar, and navigation-bar height becomes
	 * bottom padding of the bottom container. The album list gets 5 dp top padding and nav height
	 * plus 5 dp bottom padding. The insets are returned unchanged.
	 */
	private WindowInsetsCompat applyWindowInsets(View topToolbar, View bottomContainer, View v, WindowInsetsCompat insets) {
		Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
		Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

		topToolbar.setPadding(0, statusInsets.top, 0, 0);
		bottomContainer.setPadding(0, 0, 0, navInsets.bottom);

		bucketList.setPadding(0, DensityUtils.dp2px(getApplicationContext(), 5f), 0, navInsets.bottom + DensityUtils.dp2px(getApplicationContext(), 5f));

		return insets;
	}

	private void onManageClick(View v) {
		permissionChecker.requestPermission(this);
	}

	private void loadMediaAsync() {
		showLoading();
		// Albums are read off the main thread. The result comes back through runOnUiThread, since
		// views may only be changed on the UI thread.
		new Thread(() -> loadMedia()).start();
	}

	private void loadMedia() {
		// The current selection is passed to the loader along with the context.
		List<Album> albumList = MediaLoader.loadAlbumsWithSelection(getApplicationContext(), selectedMedia);
		runOnUiThread(() -> onMediaLoaded(albumList));
	}

	private void onMediaLoaded(List<Album> albumList) {
		hideLoading();
		// A null or empty result only hides the loading view and leaves the existing adapters in
		// place. Otherwise the album list is filled and the first album is shown.
		if (albumList != null && albumList.size() > 0) {
			bucketAdapter.setAlbums(albumList);
			Album firstAlbum = albumList.get(0);
			titleText.setText(firstAlbum.getName());
			photoAdapter = new MultiPhotoAdapter(this, firstAlbum);
			photoAdapter.setListener(this);
			photoList.setAdapter(photoAdapter);
		}
	}

	private void updateSelectionCount() {
		// The tip is visible only at zero. With 3 selected it is hidden and the counter reads "3 /
		// 12".
		int selectedCount = selectedMedia != null ? selectedMedia.size() : 0;
		if (selectedCount == 0) {
			selectTipText.setVisibility(View.VISIBLE);
		} else {
			selectTipText.setVisibility(View.GONE);
		}
		countText.setText(String.format(Locale.getDefault(), "%d / %d", selectedCount, 12));
	}

}
