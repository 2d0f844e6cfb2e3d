/*
 * Maps the views of the fragment_play_detail layout to typed, final fields, so callers reach each
 * view without their own findViewById calls. A binding comes either from inflate, which inflates
 * the layout and hands the new tree to bind, or from bind directly when a tree already exists.
 * bind looks up every required id in a fixed order and builds the object only after all of them
 * are found. The first id that is absent ends the search with a NullPointerException that names
 * that id. The private constructor only stores what bind found, and getRoot returns the outermost
 * FrameLayout so the caller can attach or return the whole tree.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.nativead.api.ATNativeAdView;
import com.google.android.material.materialswitch.MaterialSwitch;

import io.video.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds one public final reference for each view that bind requires, plus the root. No field is
 * reassigned after construction, so the references always point into the single tree given to
 * bind. They also keep that tree reachable for as long as the binding itself is referenced.
 */
public final class FragmentPlayDetailBinding implements ViewBinding {
  /**
   * Outermost view of the tree. It is typed FrameLayout because bind casts the view it was given
   * to that type, and that cast fails with ClassCastException if the layout's root is anything
   * else. It is private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under id ad_back_icon. Like every field below, it is non-null by construction, because
   * bind throws before calling the constructor if any lookup returns null.
   */
  @NonNull
  public final ImageView adBackIcon;

  /**
   * A FrameLayout under id ad_tips_box. Field order is alphabetical by name, so neighbouring
   * fields say nothing about where their views sit in the tree.
   */
  @NonNull
  public final FrameLayout adTipsBox;

  /**
   * One of five RecyclerView fields, with playSelect, sizeList, speedList and tvList. The binding
   * sets no adapter or layout manager on any of them, so none shows items until a caller supplies
   * both.
   */
  @NonNull
  public final RecyclerView bottomSelect;

  /**
   * The bottom_select_popup_ trio is a FrameLayout box, a LinearLayout content and a FrameLayout
   * mask. The same three-part shape recurs for the head_tail_, more_, select_, speed_ and tv_
   * popups. The binding only holds these views; their visibility and nesting come from the layout
   * file and the caller.
   */
  @NonNull
  public final FrameLayout bottomSelectPopupBox;

  @NonNull
  public final LinearLayout bottomSelectPopupContent;

  @NonNull
  public final FrameLayout bottomSelectPopupMask;

  /**
   * bottomSelectSortIcon and bottomSelectSortText mirror selectSortIcon and selectSortText further
   * down. The two pairs use distinct ids, so a change to one pair in the layout leaves the other
   * pair's lookup untouched.
   */
  @NonNull
  public final ImageView bottomSelectSortIcon;

  @NonNull
  public final TextView bottomSelectSortText;

  @NonNull
  public final TextView bottomSelectTitleText;

  @NonNull
  public final ImageView collectionIcon;

  /**
   * Start of the detail_fast_ group: a LinearLayout box, left and right ImageViews and a TextView.
   * Each has its own lookup in bind, so renaming one id in the layout breaks only that lookup.
   */
  @NonNull
  public final LinearLayout detailFastBox;

  @NonNull
  public final ImageView detailFastLeftIcon;

  @NonNull
  public final ImageView detailFastRightIcon;

  @NonNull
  public final TextView detailFastText;

  /**
   * Start of the detail_loading_ group: a LinearLayout, an ImageView and a TextView.
   * detailSpeedAnimation after them is a further ImageView with its own unrelated id.
   */
  @NonNull
  public final LinearLayout detailLoadingBox;

  @NonNull
  public final ImageView detailLoadingIcon;

  @NonNull
  public final TextView detailLoadingText;

  @NonNull
  public final ImageView detailSpeedAnimation;

  @NonNull
  public final TextView downloadTips;

  @NonNull
  public final LinearLayout exitTv;

  /**
   * Start of the full_ fields, which run through fullVideoText. Many of them have not_full_
   * counterparts below: back icon, top and bottom icon bars, icon box, now and max time, play and
   * pause icons, seek bar and tv icon. Each pair uses two separate ids and two separate views, so
   * updating one leaves its counterpart as it was.
   */
  @NonNull
  public final ImageView fullBackIcon;

  @NonNull
  public final LinearLayout fullBattery;

  @NonNull
  public final LinearLayout fullBottomIcon;

  /**
   * Despite the Text suffix this is a LinearLayout, so TextView methods such as setText are not
   * available on it. The full_ TextViews are fullHeadTailText, fullMaxTime, fullNowDateTime,
   * fullNowTime, fullSelectText, fullSpeedText, fullVideoName and fullVideoText.
   */
  @NonNull
  public final LinearLayout fullBottomText;

  @NonNull
  public final TextView fullHeadTailText;

  /**
   * One of only two ConstraintLayout fields; the other is notFullIconBox.
   */
  @NonNull
  public final ConstraintLayout fullIconBox;

  @NonNull
  public final TextView fullMaxTime;

  @NonNull
  public final ImageView fullMoreIcon;

  @NonNull
  public final ImageView fullNextIcon;

  @NonNull
  public final TextView fullNowDateTime;

  @NonNull
  public final TextView fullNowTime;

  @NonNull
  public final ImageView fullPauseIcon;

  @NonNull
  public final ImageView fullPipIcon;

  @NonNull
  public final ImageView fullPlayIcon;

  /**
   * One of six SeekBar fields, along with headSeekBar, tailSeekBar, notFullSeekBar and the two
   * more_popup_ bars. The binding sets no max, progress or listener, so those come from the layout
   * attributes or from the caller.
   */
  @NonNull
  public final SeekBar fullSeekBar;

  @NonNull
  public final TextView fullSelectText;

  @NonNull
  public final ImageView fullShareIcon;

  @NonNull
  public final TextView fullSpeedText;

  @NonNull
  public final LinearLayout fullTopIcon;

  @NonNull
  public final ImageView fullTvIcon;

  @NonNull
  public final TextView fullVideoName;

  @NonNull
  public final TextView fullVideoText;

  /**
   * The head_ and tail_ fields come as matching sets, each a duration TextView plus a SeekBar.
   * Between them in field order sit headTailSwitch and the head_tail_popup_ box, content and mask.
   */
  @NonNull
  public final TextView headDurationText;

  @NonNull
  public final SeekBar headSeekBar;

  @NonNull
  public final FrameLayout headTailPopupBox;

  @NonNull
  public final LinearLayout headTailPopupContent;

  @NonNull
  public final FrameLayout headTailPopupMask;

  /**
   * A MaterialSwitch from the Material Components library. Its checked state is whatever the
   * layout declares until a caller changes it; no listener is attached here.
   */
  @NonNull
  public final MaterialSwitch headTailSwitch;

  @NonNull
  public final TextView invitedFreeAd;

  /**
   * A field named line for the id line. lineSelect, next to it, is the only Spinner here, and it
   * gets no adapter from the binding.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final Spinner lineSelect;

  @NonNull
  public final LinearLayout lockBox;

  /**
   * Typed FrameLayout rather than ImageView, as is unlockIcon, so image-specific calls do not
   * compile on either field.
   */
  @NonNull
  public final FrameLayout lockIcon;

  /**
   * The more_popup_ fields hold the usual box, content and mask, plus two SeekBars with brightness
   * and volume ids. They also hold three LinearLayouts with collection, download and feedback ids.
   */
  @NonNull
  public final FrameLayout morePopupBox;

  @NonNull
  public final SeekBar morePopupBrightnessSeekBar;

  @NonNull
  public final LinearLayout morePopupCollection;

  @NonNull
  public final LinearLayout morePopupContent;

  @NonNull
  public final LinearLayout morePopupDownload;

  @NonNull
  public final LinearLayout morePopupFeedback;

  @NonNull
  public final FrameLayout morePopupMask;

  @NonNull
  public final SeekBar morePopupVolumeSeekBar;

  /**
   * An ATNativeAdView from the com.anythink.nativead.api package. Like every other field it is
   * required, so a layout without native_ad_view makes bind throw.
   */
  @NonNull
  public final ATNativeAdView nativeAdView;

  /**
   * Start of the not_full_ fields, which run through notFullTvIcon. Besides the counterparts of
   * the full_ set, this group adds notFullFullIcon, notFullHelpIcon, notFullPlayMask and
   * notFullPlayTips.
   */
  @NonNull
  public final ImageView notFullBackIcon;

  @NonNull
  public final LinearLayout notFullBottomIcon;

  @NonNull
  public final ImageView notFullFullIcon;

  @NonNull
  public final ImageView notFullHelpIcon;

  @NonNull
  public final ConstraintLayout notFullIconBox;

  @NonNull
  public final TextView notFullMaxTime;

  @NonNull
  public final TextView notFullNowTime;

  @NonNull
  public final ImageView notFullPauseIcon;

  @NonNull
  public final ImageView notFullPlayIcon;

  @NonNull
  public final LinearLayout notFullPlayMask;

  @NonNull
  public final LinearLayout notFullPlayTips;

  @NonNull
  public final SeekBar notFullSeekBar;

  @NonNull
  public final LinearLayout notFullTopIcon;

  @NonNull
  public final ImageView notFullTvIcon;

  /**
   * pageLoading is the ImageView under page_loading, and pageLoadingBox is a separate LinearLayout
   * under page_loading_box.
   */
  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  /**
   * A ViewPager2 under id play_detail_viewPager, the only id here with an upper-case letter. The
   * binding attaches no adapter, and it does not link this pager to tabs.
   */
  @NonNull
  public final ViewPager2 playDetailViewPager;

  @NonNull
  public final RecyclerView playSelect;

  /**
   * A media3 PlayerView. No player is attached here, so it shows no media until a caller sets one.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * The search_tv_ group: a LinearLayout box, an ImageView and a TextView, each looked up
   * separately.
   */
  @NonNull
  public final LinearLayout searchTvBox;

  @NonNull
  public final ImageView searchTvLoading;

  @NonNull
  public final TextView searchTvText;

  @NonNull
  public final FrameLayout selectPopupBox;

  @NonNull
  public final LinearLayout selectPopupContent;

  @NonNull
  public final FrameLayout selectPopupMask;

  @NonNull
  public final ImageView selectSortIcon;

  @NonNull
  public final TextView selectSortText;

  @NonNull
  public final TextView selectTitleText;

  @NonNull
  public final RecyclerView sizeList;

  @NonNull
  public final RecyclerView speedList;

  /**
   * The speed_popup_ box, content and mask. speedList above is the RecyclerView that sits next to
   * them in field order.
   */
  @NonNull
  public final FrameLayout speedPopupBox;

  @NonNull
  public final LinearLayout speedPopupContent;

  @NonNull
  public final FrameLayout speedPopupMask;

  @NonNull
  public final LinearLayout tabBox;

  /**
   * A MagicIndicator from the net.lucode.hackware.magicindicator library. The binding gives it no
   * navigator, so it draws no tabs until a caller sets one.
   */
  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final TextView tailDurationText;

  @NonNull
  public final SeekBar tailSeekBar;

  /**
   * All five top_ fields are LinearLayouts: topBrightness, topBrightnessBox, topSpeedBox,
   * topVolume and topVolumeBox.
   */
  @NonNull
  public final LinearLayout topBrightness;

  @NonNull
  public final LinearLayout topBrightnessBox;

  @NonNull
  public final LinearLayout topSpeedBox;

  @NonNull
  public final LinearLayout topVolume;

  @NonNull
  public final LinearLayout topVolumeBox;

  /**
   * Start of the tv_ fields: a back icon, a RecyclerView, a name TextView, the tv_popup_ trio and
   * tvTipsBox.
   */
  @NonNull
  public final ImageView tvBackIcon;

  @NonNull
  public final RecyclerView tvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout tvPopupBox;

  @NonNull
  public final LinearLayout tvPopupContent;

  @NonNull
  public final FrameLayout tvPopupMask;

  @NonNull
  public final FrameLayout tvTipsBox;

  @NonNull
  public final FrameLayout unlockIcon;

  @NonNull
  public final FrameLayout videoBox;

  /**
   * The last field, and also the last id that bind checks.
   */
  @NonNull
  public final TextView watchAd;

  /**
   * Private, so bind is the only way to obtain an instance. Its parameters follow the same order
   * as the fields and as the argument list in bind. Many neighbouring parameters share a type,
   * such as the runs of ImageView and LinearLayout. A view added or moved in one list but not the
   * other can therefore compile and still wire the wrong view to a field.
   */
  private FragmentPlayDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView adBackIcon,
      @NonNull FrameLayout adTipsBox, @NonNull RecyclerView bottomSelect,
      @NonNull FrameLayout bottomSelectPopupBox, @NonNull LinearLayout bottomSelectPopupContent,
      @NonNull FrameLayout bottomSelectPopupMask, @NonNull ImageView bottomSelectSortIcon,
      @NonNull TextView bottomSelectSortText, @NonNull TextView bottomSelectTitleText,
      @NonNull ImageView collectionIcon, @NonNull LinearLayout detailFastBox,
      @NonNull ImageView detailFastLeftIcon, @NonNull ImageView detailFastRightIcon,
      @NonNull TextView detailFastText, @NonNull LinearLayout detailLoadingBox,
      @NonNull ImageView detailLoadingIcon, @NonNull TextView detailLoadingText,
      @NonNull ImageView detailSpeedAnimation, @NonNull TextView downloadTips,
      @NonNull LinearLayout exitTv, @NonNull ImageView fullBackIcon,
      @NonNull LinearLayout fullBattery, @NonNull LinearLayout fullBottomIcon,
      @NonNull LinearLayout fullBottomText, @NonNull TextView fullHeadTailText,
      @NonNull ConstraintLayout fullIconBox, @NonNull TextView fullMaxTime,
      @NonNull ImageView fullMoreIcon, @NonNull ImageView fullNextIcon,
      @NonNull TextView fullNowDateTime, @NonNull TextView fullNowTime,
      @NonNull ImageView fullPauseIcon, @NonNull ImageView fullPipIcon,
      @NonNull ImageView fullPlayIcon, @NonNull SeekBar fullSeekBar,
      @NonNull TextView fullSelectText, @NonNull ImageView fullShareIcon,
      @NonNull TextView fullSpeedText, @NonNull LinearLayout fullTopIcon,
      @NonNull ImageView fullTvIcon, @NonNull TextView fullVideoName,
      @NonNull TextView fullVideoText, @NonNull TextView headDurationText,
      @NonNull SeekBar headSeekBar, @NonNull FrameLayout headTailPopupBox,
      @NonNull LinearLayout headTailPopupContent, @NonNull FrameLayout headTailPopupMask,
      @NonNull MaterialSwitch headTailSwitch, @NonNull TextView invitedFreeAd,
      @NonNull LinearLayout line, @NonNull Spinner lineSelect, @NonNull LinearLayout lockBox,
      @NonNull FrameLayout lockIcon, @NonNull FrameLayout morePopupBox,
      @NonNull SeekBar morePopupBrightnessSeekBar, @NonNull LinearLayout morePopupCollection,
      @NonNull LinearLayout morePopupContent, @NonNull LinearLayout morePopupDownload,
      @NonNull LinearLayout morePopupFeedback, @NonNull FrameLayout morePopupMask,
      @NonNull SeekBar morePopupVolumeSeekBar, @NonNull ATNativeAdView nativeAdView,
      @NonNull ImageView notFullBackIcon, @NonNull LinearLayout notFullBottomIcon,
      @NonNull ImageView notFullFullIcon, @NonNull ImageView notFullHelpIcon,
      @NonNull ConstraintLayout notFullIconBox, @NonNull TextView notFullMaxTime,
      @NonNull TextView notFullNowTime, @NonNull ImageView notFullPauseIcon,
      @NonNull ImageView notFullPlayIcon, @NonNull LinearLayout notFullPlayMask,
      @NonNull LinearLayout notFullPlayTips, @NonNull SeekBar notFullSeekBar,
      @NonNull LinearLayout notFullTopIcon, @NonNull ImageView notFullTvIcon,
      @NonNull ImageView pageLoading, @NonNull LinearLayout pageLoadingBox,
      @NonNull ViewPager2 playDetailViewPager, @NonNull RecyclerView playSelect,
      @NonNull PlayerView playerView, @NonNull LinearLayout searchTvBox,
      @NonNull ImageView searchTvLoading, @NonNull TextView searchTvText,
      @NonNull FrameLayout selectPopupBox, @NonNull LinearLayout selectPopupContent,
      @NonNull FrameLayout selectPopupMask, @NonNull ImageView selectSortIcon,
      @NonNull TextView selectSortText, @NonNull TextView selectTitleText,
      @NonNull RecyclerView sizeList, @NonNull RecyclerView speedList,
      @NonNull FrameLayout speedPopupBox, @NonNull LinearLayout speedPopupContent,
      @NonNull FrameLayout speedPopupMask, @NonNull LinearLayout tabBox,
      @NonNull MagicIndicator tabs, @NonNull TextView tailDurationText, @NonNull SeekBar tailSeekBar,
      @NonNull LinearLayout topBrightness, @NonNull LinearLayout topBrightnessBox,
      @NonNull LinearLayout topSpeedBox, @NonNull LinearLayout topVolume,
      @NonNull LinearLayout topVolumeBox, @NonNull ImageView tvBackIcon,
      @NonNull RecyclerView tvList, @NonNull TextView tvName, @NonNull FrameLayout tvPopupBox,
      @NonNull LinearLayout tvPopupContent, @NonNull FrameLayout tvPopupMask,
      @NonNull FrameLayout tvTipsBox, @NonNull FrameLayout unlockIcon,
      @NonNull FrameLayout videoBox, @NonNull TextView watchAd) {
    // These are plain stores with no null or type checks. The non-null guarantee comes entirely
    // from bind, the only caller.
    this.rootView = rootView;
    this.adBackIcon = adBackIcon;
    this.adTipsBox = adTipsBox;
    this.bottomSelect = bottomSelect;
    this.bottomSelectPopupBox = bottomSelectPopupBox;
    this.bottomSelectPopupContent = bottomSelectPopupContent;
    this.bottomSelectPopupMask = bottomSelectPopupMask;
    this.bottomSelectSortIcon = bottomSelectSortIcon;
    this.bottomSelectSortText = bottomSelectSortText;
    this.bottomSelectTitleText = bottomSelectTitleText;
    this.collectionIcon = collectionIcon;
    this.detailFastBox = detailFastBox;
    this.detailFastLeftIcon = detailFastLeftIcon;
    this.detailFastRightIcon = detailFastRightIcon;
    this.detailFastText = detailFastText;
    this.detailLoadingBox = detailLoadingBox;
    this.detailLoadingIcon = detailLoadingIcon;
    this.detailLoadingText = detailLoadingText;
    this.detailSpeedAnimation = detailSpeedAnimation;
    this.downloadTips = downloadTips;
    this.exitTv = exitTv;
    this.fullBackIcon = fullBackIcon;
    this.fullBattery = fullBattery;
    this.fullBottomIcon = fullBottomIcon;
    this.fullBottomText = fullBottomText;
    this.fullHeadTailText = fullHeadTailText;
    this.fullIconBox = fullIconBox;
    this.fullMaxTime = fullMaxTime;
    this.fullMoreIcon = fullMoreIcon;
    this.fullNextIcon = fullNextIcon;
    this.fullNowDateTime = fullNowDateTime;
    this.fullNowTime = fullNowTime;
    this.fullPauseIcon = fullPauseIcon;
    this.fullPipIcon = fullPipIcon;
    this.fullPlayIcon = fullPlayIcon;
    this.fullSeekBar = fullSeekBar;
    this.fullSelectText = fullSelectText;
    this.fullShareIcon = fullShareIcon;
    this.fullSpeedText = fullSpeedText;
    this.fullTopIcon = fullTopIcon;
    this.fullTvIcon = fullTvIcon;
    this.fullVideoName = fullVideoName;
    this.fullVideoText = fullVideoText;
    this.headDurationText = headDurationText;
    this.headSeekBar = headSeekBar;
    this.headTailPopupBox = headTailPopupBox;
    this.headTailPopupContent = headTailPopupContent;
    this.headTailPopupMask = headTailPopupMask;
    this.headTailSwitch = headTailSwitch;
    this.invitedFreeAd = invitedFreeAd;
    this.line = line;
    this.lineSelect = lineSelect;
    this.lockBox = lockBox;
    this.lockIcon = lockIcon;
    this.morePopupBox = morePopupBox;
    this.morePopupBrightnessSeekBar = morePopupBrightnessSeekBar;
    this.morePopupCollection = morePopupCollection;
    this.morePopupContent = morePopupContent;
    this.morePopupDownload = morePopupDownload;
    this.morePopupFeedback = morePopupFeedback;
    this.morePopupMask = morePopupMask;
    this.morePopupVolumeSeekBar = morePopupVolumeSeekBar;
    this.nativeAdView = nativeAdView;
    this.notFullBackIcon = notFullBackIcon;
    this.notFullBottomIcon = notFullBottomIcon;
    this.notFullFullIcon = notFullFullIcon;
    this.notFullHelpIcon = notFullHelpIcon;
    this.notFullIconBox = notFullIconBox;
    this.notFullMaxTime = notFullMaxTime;
    this.notFullNowTime = notFullNowTime;
    this.notFullPauseIcon = notFullPauseIcon;
    this.notFullPlayIcon = notFullPlayIcon;
    this.notFullPlayMask = notFullPlayMask;
    this.notFullPlayTips = notFullPlayTips;
    this.notFullSeekBar = notFullSeekBar;
    this.notFullTopIcon = notFullTopIcon;
    this.notFullTvIcon = notFullTvIcon;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.playDetailViewPager = playDetailViewPager;
    this.playSelect = playSelect;
    this.playerView = playerView;
    this.searchTvBox = searchTvBox;
    this.searchTvLoading = searchTvLoading;
    this.searchTvText = searchTvText;
    this.selectPopupBox = selectPopupBox;
    this.selectPopupContent = selectPopupContent;
    this.selectPopupMask = selectPopupMask;
    this.selectSortIcon = selectSortIcon;
    this.selectSortText = selectSortText;
    this.selectTitleText = selectTitleText;
    this.sizeList = sizeList;
    this.speedList = speedList;
    this.speedPopupBox = speedPopupBox;
    this.speedPopupContent = speedPopupContent;
    this.speedPopupMask = speedPopupMask;
    this.tabBox = tabBox;
    this.tabs = tabs;
    this.tailDurationText = tailDurationText;
    this.tailSeekBar = tailSeekBar;
    this.topBrightness = topBrightness;
    this.topBrightnessBox = topBrightnessBox;
    this.topSpeedBox = topSpeedBox;
    this.topVolume = topVolume;
    this.topVolumeBox = topVolumeBox;
    this.tvBackIcon = tvBackIcon;
    this.tvList = tvList;
    this.tvName = tvName;
    this.tvPopupBox = tvPopupBox;
    this.tvPopupContent = tvPopupContent;
    this.tvPopupMask = tvPopupMask;
    this.tvTipsBox = tvTipsBox;
    this.unlockIcon = unlockIcon;
    this.videoBox = videoBox;
    // Once this last store runs, the object is complete. No method changes any field afterwards.
    this.watchAd = watchAd;
  }

  /**
   * Fulfils the ViewBinding contract. The return type is narrowed to FrameLayout, which bind
   * guarantees through its cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater does not turn the
   * root's layout_ attributes into layout params, so the caller must supply params when adding the
   * root somewhere.
   */
  @NonNull
  public static FragmentPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds its root to parent, then binds it. Precondition: parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, whatever the caller asked. parent is still passed so
    // the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_play_detail, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true and a null parent, the
    // addView call throws NullPointerException.
    if (attachToParent) {
      // The root is added as the parent's last child, using the layout params the inflater built
      // from parent.
      parent.addView(root);
    }
    // Binding runs after the optional addView. So with attachToParent true and a required id
    // absent, the view is already in parent when bind throws.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView and returns a binding holding all of them. It throws
   * NullPointerException naming the first id it cannot find. Each call does the full set of
   * lookups, so a caller that needs the views repeatedly should keep the returned object instead
   * of calling bind again.
   */
  @NonNull
  public static FragmentPlayDetailBinding bind(@NonNull View rootView) {
    // Always holds the id tried most recently. After a break out of the block below, it names
    // exactly the view that was missing.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // throw that follows the block. The return inside the block is reached only if no break
    // happens.
    missingId: {
      id = R.id.ad_back_icon;
      // The result type comes from the assignment target, so a view of an incompatible type under
      // this id throws ClassCastException at this assignment instead of the NullPointerException
      // below.
      ImageView adBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (adBackIcon == null) {
        // Leaves at once, so the later ids are not checked. For example, if both ad_back_icon and
        // watch_ad were absent, only ad_back_icon would be reported.
        break missingId;
      }

      // The same find, check and break step repeats for every field, in alphabetical order of
      // field name. Each new required view needs its own step here, plus a parameter and a field
      // in the same order.
      id = R.id.ad_tips_box;
      FrameLayout adTipsBox = ViewBindings.findChildViewById(rootView, id);
      if (adTipsBox == null) {
        break missingId;
      }

      id = R.id.bottom_select;
      RecyclerView bottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelect == null) {
        break missingId;
      }

      id = R.id.bottom_select_popup_box;
      FrameLayout bottomSelectPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectPopupBox == null) {
        break missingId;
      }

      id = R.id.bottom_select_popup_content;
      LinearLayout bottomSelectPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectPopupContent == null) {
        break missingId;
      }

      id = R.id.bottom_select_popup_mask;
      FrameLayout bottomSelectPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectPopupMask == null) {
        break missingId;
      }

      id = R.id.bottom_select_sort_icon;
      ImageView bottomSelectSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectSortIcon == null) {
        break missingId;
      }

      id = R.id.bottom_select_sort_text;
      TextView bottomSelectSortText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectSortText == null) {
        break missingId;
      }

      id = R.id.bottom_select_title_text;
      TextView bottomSelectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectTitleText == null) {
        break missingId;
      }

      id = R.id.collection_icon;
      ImageView collectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon == null) {
        break missingId;
      }

      id = R.id.detail_fast_box;
      LinearLayout detailFastBox = ViewBindings.findChildViewById(rootView, id);
      if (detailFastBox == null) {
        break missingId;
      }

      id = R.id.detail_fast_left_icon;
      ImageView detailFastLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailFastLeftIcon == null) {
        break missingId;
      }

      id = R.id.detail_fast_right_icon;
      ImageView detailFastRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailFastRightIcon == null) {
        break missingId;
      }

      id = R.id.detail_fast_text;
      TextView detailFastText = ViewBindings.findChildViewById(rootView, id);
      if (detailFastText == null) {
        break missingId;
      }

      id = R.id.detail_loading_box;
      LinearLayout detailLoadingBox = ViewBindings.findChildViewById(rootView, id);
      if (detailLoadingBox == null) {
        break missingId;
      }

      id = R.id.detail_loading_icon;
      ImageView detailLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailLoadingIcon == null) {
        break missingId;
      }

      id = R.id.detail_loading_text;
      TextView detailLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (detailLoadingText == null) {
        break missingId;
      }

      id = R.id.detail_speed_animation;
      ImageView detailSpeedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (detailSpeedAnimation == null) {
        break missingId;
      }

      id = R.id.download_tips;
      TextView downloadTips = ViewBindings.findChildViewById(rootView, id);
      if (downloadTips == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      LinearLayout exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      // The full_ ids start here; each is checked like the others, with no grouping of failures.
      id = R.id.full_back_icon;
      ImageView fullBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullBackIcon == null) {
        break missingId;
      }

      id = R.id.full_battery;
      LinearLayout fullBattery = ViewBindings.findChildViewById(rootView, id);
      if (fullBattery == null) {
        break missingId;
      }

      id = R.id.full_bottom_icon;
      LinearLayout fullBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullBottomIcon == null) {
        break missingId;
      }

      id = R.id.full_bottom_text;
      LinearLayout fullBottomText = ViewBindings.findChildViewById(rootView, id);
      if (fullBottomText == null) {
        break missingId;
      }

      id = R.id.full_head_tail_text;
      TextView fullHeadTailText = ViewBindings.findChildViewById(rootView, id);
      if (fullHeadTailText == null) {
        break missingId;
      }

      id = R.id.full_icon_box;
      ConstraintLayout fullIconBox = ViewBindings.findChildViewById(rootView, id);
      if (fullIconBox == null) {
        break missingId;
      }

      id = R.id.full_max_time;
      TextView fullMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (fullMaxTime == null) {
        break missingId;
      }

      id = R.id.full_more_icon;
      ImageView fullMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullMoreIcon == null) {
        break missingId;
      }

      id = R.id.full_next_icon;
      ImageView fullNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullNextIcon == null) {
        break missingId;
      }

      id = R.id.full_now_date_time;
      TextView fullNowDateTime = ViewBindings.findChildViewById(rootView, id);
      if (fullNowDateTime == null) {
        break missingId;
      }

      id = R.id.full_now_time;
      TextView fullNowTime = ViewBindings.findChildViewById(rootView, id);
      if (fullNowTime == null) {
        break missingId;
      }

      id = R.id.full_pause_icon;
      ImageView fullPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullPauseIcon == null) {
        break missingId;
      }

      id = R.id.full_pip_icon;
      ImageView fullPipIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullPipIcon == null) {
        break missingId;
      }

      id = R.id.full_play_icon;
      ImageView fullPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayIcon == null) {
        break missingId;
      }

      id = R.id.full_seek_bar;
      SeekBar fullSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fullSeekBar == null) {
        break missingId;
      }

      id = R.id.full_select_text;
      TextView fullSelectText = ViewBindings.findChildViewById(rootView, id);
      if (fullSelectText == null) {
        break missingId;
      }

      id = R.id.full_share_icon;
      ImageView fullShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullShareIcon == null) {
        break missingId;
      }

      id = R.id.full_speed_text;
      TextView fullSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (fullSpeedText == null) {
        break missingId;
      }

      id = R.id.full_top_icon;
      LinearLayout fullTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullTopIcon == null) {
        break missingId;
      }

      id = R.id.full_tv_icon;
      ImageView fullTvIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullTvIcon == null) {
        break missingId;
      }

      id = R.id.full_video_name;
      TextView fullVideoName = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoName == null) {
        break missingId;
      }

      id = R.id.full_video_text;
      TextView fullVideoText = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoText == null) {
        break missingId;
      }

      id = R.id.head_duration_text;
      TextView headDurationText = ViewBindings.findChildViewById(rootView, id);
      if (headDurationText == null) {
        break missingId;
      }

      id = R.id.head_seek_bar;
      SeekBar headSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (headSeekBar == null) {
        break missingId;
      }

      id = R.id.head_tail_popup_box;
      FrameLayout headTailPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (headTailPopupBox == null) {
        break missingId;
      }

      id = R.id.head_tail_popup_content;
      LinearLayout headTailPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (headTailPopupContent == null) {
        break missingId;
      }

      id = R.id.head_tail_popup_mask;
      FrameLayout headTailPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (headTailPopupMask == null) {
        break missingId;
      }

      // The lookup's target type is MaterialSwitch. A plain switch widget under this id in the
      // layout would fail with ClassCastException here.
      id = R.id.head_tail_switch;
      MaterialSwitch headTailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (headTailSwitch == null) {
        break missingId;
      }

      id = R.id.invited_free_ad;
      TextView invitedFreeAd = ViewBindings.findChildViewById(rootView, id);
      if (invitedFreeAd == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_select;
      Spinner lineSelect = ViewBindings.findChildViewById(rootView, id);
      if (lineSelect == null) {
        break missingId;
      }

      id = R.id.lock_box;
      LinearLayout lockBox = ViewBindings.findChildViewById(rootView, id);
      if (lockBox == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      FrameLayout lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.more_popup_box;
      FrameLayout morePopupBox = ViewBindings.findChildViewById(rootView, id);
      if (morePopupBox == null) {
        break missingId;
      }

      id = R.id.more_popup_brightness_seek_bar;
      SeekBar morePopupBrightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (morePopupBrightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.more_popup_collection;
      LinearLayout morePopupCollection = ViewBindings.findChildViewById(rootView, id);
      if (morePopupCollection == null) {
        break missingId;
      }

      id = R.id.more_popup_content;
      LinearLayout morePopupContent = ViewBindings.findChildViewById(rootView, id);
      if (morePopupContent == null) {
        break missingId;
      }

      id = R.id.more_popup_download;
      LinearLayout morePopupDownload = ViewBindings.findChildViewById(rootView, id);
      if (morePopupDownload == null) {
        break missingId;
      }

      id = R.id.more_popup_feedback;
      LinearLayout morePopupFeedback = ViewBindings.findChildViewById(rootView, id);
      if (morePopupFeedback == null) {
        break missingId;
      }

      id = R.id.more_popup_mask;
      FrameLayout morePopupMask = ViewBindings.findChildViewById(rootView, id);
      if (morePopupMask == null) {
        break missingId;
      }

      id = R.id.more_popup_volume_seek_bar;
      SeekBar morePopupVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (morePopupVolumeSeekBar == null) {
        break missingId;
      }

      // The native ad view is required like every other view. There is no optional path, so a
      // layout variant without it cannot be bound.
      id = R.id.native_ad_view;
      ATNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // The not_full_ ids start here and follow the same single-failure rule.
      id = R.id.not_full_back_icon;
      ImageView notFullBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFullBackIcon == null) {
        break missingId;
      }

      id = R.id.not_full_bottom_icon;
      LinearLayout notFullBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFullBottomIcon == null) {
        break missingId;
      }

      id = R.id.not_full_full_icon;
      ImageView notFullFullIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFullFullIcon == null) {
        break missingId;
      }

      id = R.id.not_full_help_icon;
      ImageView notFullHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFullHelpIcon == null) {
        break missingId;
      }

      id = R.id.not_full_icon_box;
      ConstraintLayout notFullIconBox = ViewBindings.findChildViewById(rootView, id);
      if (notFullIconBox == null) {
        break missingId;
      }

      id = R.id.not_full_max_time;
      TextView notFullMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (notFullMaxTime == null) {
        break missingId;
      }

      id = R.id.not_full_now_time;
      TextView notFullNowTime = ViewBindings.findChildViewById(rootView, id);
      if (notFullNowTime == null) {
        break missingId;
      }

      id = R.id.not_full_pause_icon;
      ImageView notFullPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFullPauseIcon == null) {
        break missingId;
      }

      id = R.id.not_full_play_icon;
      ImageView notFullPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFullPlayIcon == null) {
        break missingId;
      }

      id = R.id.not_full_play_mask;
      LinearLayout notFullPlayMask = ViewBindings.findChildViewById(rootView, id);
      if (notFullPlayMask == null) {
        break missingId;
      }

      id = R.id.not_full_play_tips;
      LinearLayout notFullPlayTips = ViewBindings.findChildViewById(rootView, id);
      if (notFullPlayTips == null) {
        break missingId;
      }

      id = R.id.not_full_seek_bar;
      SeekBar notFullSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (notFullSeekBar == null) {
        break missingId;
      }

      id = R.id.not_full_top_icon;
      LinearLayout notFullTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFullTopIcon == null) {
        break missingId;
      }

      id = R.id.not_full_tv_icon;
      ImageView notFullTvIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFullTvIcon == null) {
        break missingId;
      }

      id = R.id.page_loading;
      ImageView pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.page_loading_box;
      LinearLayout pageLoadingBox = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadingBox == null) {
        break missingId;
      }

      // The id contains an upper-case V, so the R.id constant and the layout must match that
      // spelling exactly.
      id = R.id.play_detail_viewPager;
      ViewPager2 playDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (playDetailViewPager == null) {
        break missingId;
      }

      id = R.id.play_select;
      RecyclerView playSelect = ViewBindings.findChildViewById(rootView, id);
      if (playSelect == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.search_tv_box;
      LinearLayout searchTvBox = ViewBindings.findChildViewById(rootView, id);
      if (searchTvBox == null) {
        break missingId;
      }

      id = R.id.search_tv_loading;
      ImageView searchTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchTvLoading == null) {
        break missingId;
      }

      id = R.id.search_tv_text;
      TextView searchTvText = ViewBindings.findChildViewById(rootView, id);
      if (searchTvText == null) {
        break missingId;
      }

      id = R.id.select_popup_box;
      FrameLayout selectPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (selectPopupBox == null) {
        break missingId;
      }

      id = R.id.select_popup_content;
      LinearLayout selectPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (selectPopupContent == null) {
        break missingId;
      }

      id = R.id.select_popup_mask;
      FrameLayout selectPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (selectPopupMask == null) {
        break missingId;
      }

      id = R.id.select_sort_icon;
      ImageView selectSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectSortIcon == null) {
        break missingId;
      }

      id = R.id.select_sort_text;
      TextView selectSortText = ViewBindings.findChildViewById(rootView, id);
      if (selectSortText == null) {
        break missingId;
      }

      id = R.id.select_title_text;
      TextView selectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleText == null) {
        break missingId;
      }

      id = R.id.size_list;
      RecyclerView sizeList = ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.speed_list;
      RecyclerView speedList = ViewBindings.findChildViewById(rootView, id);
      if (speedList == null) {
        break missingId;
      }

      id = R.id.speed_popup_box;
      FrameLayout speedPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (speedPopupBox == null) {
        break missingId;
      }

      id = R.id.speed_popup_content;
      LinearLayout speedPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (speedPopupContent == null) {
        break missingId;
      }

      id = R.id.speed_popup_mask;
      FrameLayout speedPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (speedPopupMask == null) {
        break missingId;
      }

      id = R.id.tab_box;
      LinearLayout tabBox = ViewBindings.findChildViewById(rootView, id);
      if (tabBox == null) {
        break missingId;
      }

      // A MagicIndicator must be present under tabs. A missing or differently typed view stops
      // bind here.
      id = R.id.tabs;
      MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tail_duration_text;
      TextView tailDurationText = ViewBindings.findChildViewById(rootView, id);
      if (tailDurationText == null) {
        break missingId;
      }

      id = R.id.tail_seek_bar;
      SeekBar tailSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tailSeekBar == null) {
        break missingId;
      }

      id = R.id.top_brightness;
      LinearLayout topBrightness = ViewBindings.findChildViewById(rootView, id);
      if (topBrightness == null) {
        break missingId;
      }

      id = R.id.top_brightness_box;
      LinearLayout topBrightnessBox = ViewBindings.findChildViewById(rootView, id);
      if (topBrightnessBox == null) {
        break missingId;
      }

      id = R.id.top_speed_box;
      LinearLayout topSpeedBox = ViewBindings.findChildViewById(rootView, id);
      if (topSpeedBox == null) {
        break missingId;
      }

      id = R.id.top_volume;
      LinearLayout topVolume = ViewBindings.findChildViewById(rootView, id);
      if (topVolume == null) {
        break missingId;
      }

      id = R.id.top_volume_box;
      LinearLayout topVolumeBox = ViewBindings.findChildViewById(rootView, id);
      if (topVolumeBox == null) {
        break missingId;
      }

      id = R.id.tv_back_icon;
      ImageView tvBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvBackIcon == null) {
        break missingId;
      }

      id = R.id.tv_list;
      RecyclerView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_popup_box;
      FrameLayout tvPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupBox == null) {
        break missingId;
      }

      id = R.id.tv_popup_content;
      LinearLayout tvPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupContent == null) {
        break missingId;
      }

      id = R.id.tv_popup_mask;
      FrameLayout tvPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMask == null) {
        break missingId;
      }

      id = R.id.tv_tips_box;
      FrameLayout tvTipsBox = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsBox == null) {
        break missingId;
      }

      id = R.id.unlock_icon;
      FrameLayout unlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlockIcon == null) {
        break missingId;
      }

      id = R.id.video_box;
      FrameLayout videoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoBox == null) {
        break missingId;
      }

      // This is the final lookup. Passing it means every required view was found.
      id = R.id.watch_ad;
      TextView watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup succeeds. A root of another type
      // therefore throws ClassCastException here, and no missing-id message is produced. The
      // argument order must match the constructor's parameter order exactly.
      return new FragmentPlayDetailBinding((FrameLayout) rootView, adBackIcon, adTipsBox,
          bottomSelect, bottomSelectPopupBox, bottomSelectPopupContent, bottomSelectPopupMask,
          bottomSelectSortIcon, bottomSelectSortText, bottomSelectTitleText, collectionIcon,
          detailFastBox, detailFastLeftIcon, detailFastRightIcon, detailFastText, detailLoadingBox,
          detailLoadingIcon, detailLoadingText, detailSpeedAnimation, downloadTips, exitTv,
          fullBackIcon, fullBattery, fullBottomIcon, fullBottomText, fullHeadTailText, fullIconBox,
          fullMaxTime, fullMoreIcon, fullNextIcon, fullNowDateTime, fullNowTime, fullPauseIcon,
          fullPipIcon, fullPlayIcon, fullSeekBar, fullSelectText, fullShareIcon, fullSpeedText,
          fullTopIcon, fullTvIcon, fullVideoName, fullVideoText, headDurationText, headSeekBar,
          headTailPopupBox, headTailPopupContent, headTailPopupMask, headTailSwitch, invitedFreeAd,
          line, lineSelect, lockBox, lockIcon, morePopupBox, morePopupBrightnessSeekBar,
          morePopupCollection, morePopupContent, morePopupDownload, morePopupFeedback, morePopupMask,
          morePopupVolumeSeekBar, nativeAdView, notFullBackIcon, notFullBottomIcon, notFullFullIcon,
          notFullHelpIcon, notFullIconBox, notFullMaxTime, notFullNowTime, notFullPauseIcon,
          notFullPlayIcon, notFullPlayMask, notFullPlayTips, notFullSeekBar, notFullTopIcon,
          notFullTvIcon, pageLoading, pageLoadingBox, playDetailViewPager, playSelect, playerView,
          searchTvBox, searchTvLoading, searchTvText, selectPopupBox, selectPopupContent,
          selectPopupMask, selectSortIcon, selectSortText, selectTitleText, sizeList, speedList,
          speedPopupBox, speedPopupContent, speedPopupMask, tabBox, tabs, tailDurationText,
          tailSeekBar, topBrightness, topBrightnessBox, topSpeedBox, topVolume, topVolumeBox,
          tvBackIcon, tvList, tvName, tvPopupBox, tvPopupContent, tvPopupMask, tvTipsBox,
          unlockIcon, videoBox, watchAd);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form; for a missing watch_ad that is the layout's package, then :id/watch_ad.
    String missingId = rootView.getResources().getResourceName(id);
    // The full message would read Missing required view with ID: followed by that name, for
    // example ending in :id/watch_ad. The exception is unchecked, so callers of bind and inflate
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
