/*
 * Base screen for picking a single photo. It loads the device's albums on a background thread,
 * shows the first album's media in a 4-column grid, and lets a slide-down album list swap the grid
 * to another album. One tap on a photo goes straight to the subclass through onMediaSelected, with
 * no selection state kept. A permission check sets a banner for limited or denied gallery access,
 * and the result of a permission request reloads the albums.
 */
package melmevex.photoeditor.effect.cutout.libselector.ui.activity;

import util.DensityUtils;
import util.PermissionChecker;

import adapter.AlbumAdapter;
import adapter.SinglePhotoAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import imagecache.ImageCache;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;

import model.Album;
import loader.MediaLoader;

import java.util.List;

public abstract class PAAbsSingleImagePickerActivity extends BaseActivity
		implements View.OnClickListener, SinglePhotoAdapter.Listener, AlbumAdapter.Listener {

	private TextView titleText;
	private RecyclerView photoList;
	private RecyclerView bucketList;
	private SinglePhotoAdapter photoAdapter;
	private AlbumAdapter bucketAdapter;
	private View loadingView;
	private AVLoadingIndicatorView loadingIndicator;
	private View accessLimitTip;
	private View manageButton;
	private TextView limitTipText;
	private final PermissionChecker permissionChecker = new PermissionChecker();

	/**
	 * Invoked once for each tapped photo. The activity does not close or track the choice itself.
	 */
	protected abstract void onMediaSelected(PAMedia media);

	@Override
	public void onPhotoSelected(PAMedia media, int position) {
		onMediaSelected(media);
	}

	@Override
	public void onAlbumSelected(Album album, int position) {
		// The album is used without a null check. Each switch builds a new grid adapter from the
		// album's media list and attaches the listener again.
		titleText.setText(album.getName());
		photoAdapter = new SinglePhotoAdapter(this, album.getMediaList());
		photoAdapter.setListener(this);
		photoList.setAdapter(photoAdapter);
		hideBucketList();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open album list, and only then leaves the screen.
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
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The status bar colour is set before the layout is inflated. Media loading starts after
		// initViews, because showLoading needs the loading views.
		setStatusBarColor(BaseActivity.STATUS_BAR_COLOR);
		setContentView(R.layout.abc_activity_single_photo_selector);
		initViews();
		loadMediaAsync();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The permission is checked again once the system request returns. All three branches
		// reload albums so the grid matches the access now held.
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
	protected void onStop() {
		super.onStop();
		// Cached thumbnails in memory are released each time the screen stops.
		ImageCache.get(this).clearMemory();
	}

	private void hideBucketList() {
		// Slides the list up by its height over 300 ms and marks it INVISIBLE only at the end, so
		// its visibility reads VISIBLE while it moves.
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
		// Made visible before animating from minus its height back to 0.
		bucketList.setVisibility(View.VISIBLE);
		ObjectAnimator bucketListAnimator = ObjectAnimator.ofFloat(bucketList, "translationY", -bucketList.getHeight(), 0);
		bucketListAnimator.setDuration(300);
		bucketListAnimator.start();
	}

	private void initViews() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		titleText = findViewById(R.id.txt_title);
		findViewById(R.id.btn_album).setOnClickListener(this);

		photoList = findViewById(R.id.photo_list);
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

		// In edge-to-edge mode the top bar receives the insets, and its listener pads three views.
		// The top bar gets the status-bar height. The photo grid gets 6.5 dp on the sides and at
		// the bottom, plus the nav-bar height at the bottom. The album list gets 5 dp at the top
		// and nav height plus 5 dp at the bottom.
		if (isEdgeToEdge()) {
			View topBar = findViewById(R.id.top_bar);
			ViewCompat.setOnApplyWindowInsetsListener(topBar, (view, insets) -> {
				Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
				Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
				topBar.setPadding(0, statusInsets.top, 0, 0);

				int padding = DensityUtils.dp2px(getApplicationContext(), 6.5F);
				photoList.setPadding(padding, 0, padding, navInsets.bottom + padding);
				bucketList.setPadding(0, DensityUtils.dp2px(getApplicationContext(), 5f), 0, navInsets.bottom + DensityUtils.dp2px(getApplicationContext(), 5f));
				return insets;
			});
		}

		loadingView = findViewById(R.id.view_loading);
		loadingIndicator = findViewById(R.id.loading_indicator_view);
		accessLimitTip = findViewById(R.id.access_limit_tip);
		manageButton = findViewById(R.id.btn_manage);
		limitTipText = findViewById(R.id.txt_limit_tip);
		manageButton.setOnClickListener(v -> onManageClick(v));

		// The initial check only updates the banner. Loading is started separately by onCreate.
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

	private void onManageClick(View v) {
		permissionChecker.requestPermission(this);
	}

	public void hideLoading() {
		loadingIndicator.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	public void showLoading() {
		loadingIndicator.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
	}

	private void loadMediaAsync() {
		showLoading();
		// The album query runs on a new thread. Its result is handed to the UI thread through
		// runOnUiThread before any view is touched.
		new Thread(() -> loadMedia()).start();
	}

	private void loadMedia() {
		List<Album> albumList = MediaLoader.loadAlbums(getApplicationContext());
		runOnUiThread(() -> onMediaLoaded(albumList));
	}

	private void onMediaLoaded(List<Album> albumList) {
		hideLoading();
		// A null or empty result leaves the grid and album list as they were, and only hides the
		// loading view.
		if (albumList != null && albumList.size() > 0) {
			bucketAdapter.setAlbums(albumList);
			Album firstAlbum = albumList.get(0);
			titleText.setText(firstAlbum.getName());
			photoAdapter = new SinglePhotoAdapter(this, firstAlbum.getMediaList());
			photoAdapter.setListener(this);
			photoList.setAdapter(photoAdapter);
		}
	}
}
