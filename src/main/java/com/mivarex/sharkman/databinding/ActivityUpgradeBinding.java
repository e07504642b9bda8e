/*
 * Holds typed references to the seventeen child views of an upgrade screen layout whose root must
 * be a ConstraintLayout. Those views are an avatar image, two ConstraintLayout sections, a
 * LinearLayout, a ProgressBar, a Toolbar, ten TextViews and an UpgradeStatusTextView. inflate
 * inflates the layout detached, attaches the root to the parent only when asked, and always ends
 * in bind. bind resolves every id in a fixed order. One absent view aborts the whole bind with an
 * exception that names that view's id, so callers either get a holder with every reference set or
 * no holder at all.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.weight.UpgradeStatusTextView;

import gxd.widget.Toolbar;

/**
 * A view binding class for the layout <code>activity_upgrade.xml</code>.
 *
 * <p>To use, call {@code ActivityUpgradeBinding.inflate} or {@code
 * ActivityUpgradeBinding.bind}.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
  /**
   * The root is kept privately and exposed only through getRoot, which returns it with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutBottomInfo;

  @NonNull
  public final ConstraintLayout layoutDownloadProgress;

  @NonNull
  public final LinearLayout llBottomApkInfo;

  @NonNull
  public final ProgressBar progressDownload;

  /**
   * This is the Toolbar from the gxd.widget package imported above, not the platform Toolbar, so
   * callers must use that class's API.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as the app's UpgradeStatusTextView, so bind fails with a ClassCastException if the
   * layout puts a different view class under this id.
   */
  @NonNull
  public final UpgradeStatusTextView tvDownloadStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetSpeed;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReleaseTime;

  @NonNull
  public final TextView tvUpgradeContent;

  @NonNull
  public final TextView tvUpgradeTitle;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ActivityUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ConstraintLayout layoutBottomInfo,
      @NonNull ConstraintLayout layoutDownloadProgress, @NonNull LinearLayout llBottomApkInfo,
      @NonNull ProgressBar progressDownload, @NonNull Toolbar toolbar, @NonNull TextView tvApkSize,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvDesc,
      @NonNull UpgradeStatusTextView tvDownloadStatus, @NonNull TextView tvName,
      @NonNull TextView tvNetSpeed, @NonNull TextView tvNewVersion, @NonNull TextView tvProgress,
      @NonNull TextView tvReleaseTime, @NonNull TextView tvUpgradeContent,
      @NonNull TextView tvUpgradeTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutBottomInfo = layoutBottomInfo;
    this.layoutDownloadProgress = layoutDownloadProgress;
    this.llBottomApkInfo = llBottomApkInfo;
    this.progressDownload = progressDownload;
    this.toolbar = toolbar;
    this.tvApkSize = tvApkSize;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDesc = tvDesc;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvName = tvName;
    this.tvNetSpeed = tvNetSpeed;
    this.tvNewVersion = tvNewVersion;
    this.tvProgress = tvProgress;
    this.tvReleaseTime = tvReleaseTime;
    this.tvUpgradeContent = tvUpgradeContent;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root; the caller is then responsible for adding it
    // to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here so the parent only supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break out of the labeled block leaves id
    // set to the first view that was not found. For example, if only tv_net_speed is absent, the
    // earlier eleven lookups succeed and id equals R.id.tv_net_speed.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the root's children for the id, and the declared variable type
      // fixes the expected view class for each lookup.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bottom_info;
      ConstraintLayout layoutBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomInfo == null) {
        break missingId;
      }

      id = R.id.layout_download_progress;
      ConstraintLayout layoutDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadProgress == null) {
        break missingId;
      }

      id = R.id.ll_bottom_apk_info;
      LinearLayout llBottomApkInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomApkInfo == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_apk_size;
      TextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_download_status;
      // The result is taken as an UpgradeStatusTextView, so this id must belong to that view class
      // in the layout.
      UpgradeStatusTextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_release_time;
      TextView tvReleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTime == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; after this point every field is guaranteed
      // non-null.
      return new ActivityUpgradeBinding((ConstraintLayout) rootView, ivAvatar, layoutBottomInfo,
          layoutDownloadProgress, llBottomApkInfo, progressDownload, toolbar, tvApkSize,
          tvCurrentVersion, tvDesc, tvDownloadStatus, tvName, tvNetSpeed, tvNewVersion, tvProgress,
          tvReleaseTime, tvUpgradeContent, tvUpgradeTitle);
    }
    // Reached only through a break, with id naming the view that failed; the NullPointerException
    // carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
