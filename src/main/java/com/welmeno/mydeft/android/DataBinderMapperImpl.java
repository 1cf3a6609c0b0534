/*
 * Turns a bound layout's root view into its generated binding class and answers the reverse
 * lookups that data binding asks a mapper for. getDataBinder first converts the layout resource id
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number,
 * checks the root view's tag and constructs the matching *BindingImpl. getLayoutId maps a root tag
 * back to its layout id, and convertBrIdToString maps a BR id to its variable name, each through a
 * static table in a nested holder class. androidx.databinding.DataBinderMapperImpl registers an
 * instance of this class with addMapper, and collectDependencies adds the data-binding library's
 * baseAdapters mapper.
 */
package com.welmeno.mydeft.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.databinding.ActivityAddDeviceVdpBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityAddNewGroupBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityApplianceNewBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityCoreOperationBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityGroupOperationBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityHardwareListBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityOfflineModeBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityVdpexoPlayerKtBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityVdpstreamViewBindingImpl;
import com.welmeno.mydeft.android.databinding.ActivityVdpstreamViewNewBindingImpl;
import com.welmeno.mydeft.android.databinding.ControllerViewBindingImpl;
import com.welmeno.mydeft.android.databinding.CoreApplianceSelectViewBindingImpl;
import com.welmeno.mydeft.android.databinding.FragmentApplianceViewBindingImpl;
import com.welmeno.mydeft.android.databinding.FragmentEditProfileBindingImpl;
import com.welmeno.mydeft.android.databinding.FragmentManageProfileBindingImpl;
import com.welmeno.mydeft.android.databinding.FragmentSelectControllersBindingImpl;
import com.welmeno.mydeft.android.databinding.GalleryItemLayoutBindingImpl;
import com.welmeno.mydeft.android.databinding.SingleSelectionItemBindingImpl;
import com.welmeno.mydeft.android.databinding.TopAppBarBindingImpl;
import com.welmeno.mydeft.android.databinding.UserProfileLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper, as AGP generates it: each layout bound by a *BindingImpl, found by
 * its layout id, whose processed root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 21 and double as the switch labels in
   * getDataBinder; 0 is never used, because SparseIntArray.get returns 0 for a key it doesn't
   * hold, and getDataBinder reads that as "not a bound layout".
   */
  private static final int LAYOUT_ACTIVITYADDDEVICEVDP = 1;
  private static final int LAYOUT_ACTIVITYADDNEWGROUP = 2;
  private static final int LAYOUT_ACTIVITYADDROUTINENEW = 3;
  private static final int LAYOUT_ACTIVITYAPPLIANCENEW = 4;
  private static final int LAYOUT_ACTIVITYCOREOPERATION = 5;
  private static final int LAYOUT_ACTIVITYGROUPOPERATION = 6;
  private static final int LAYOUT_ACTIVITYHARDWARELIST = 7;
  private static final int LAYOUT_ACTIVITYOFFLINEMODE = 8;
  private static final int LAYOUT_ACTIVITYVDPEXOPLAYERKT = 9;
  private static final int LAYOUT_ACTIVITYVDPSTREAMVIEW = 10;
  private static final int LAYOUT_ACTIVITYVDPSTREAMVIEWNEW = 11;
  private static final int LAYOUT_CONTROLLERVIEW = 12;
  private static final int LAYOUT_COREAPPLIANCESELECTVIEW = 13;
  private static final int LAYOUT_FRAGMENTAPPLIANCEVIEW = 14;
  private static final int LAYOUT_FRAGMENTEDITPROFILE = 15;
  private static final int LAYOUT_FRAGMENTMANAGEPROFILE = 16;
  private static final int LAYOUT_FRAGMENTSELECTCONTROLLERS = 17;
  private static final int LAYOUT_GALLERYITEMLAYOUT = 18;
  private static final int LAYOUT_SINGLESELECTIONITEM = 19;
  private static final int LAYOUT_TOPAPPBAR = 20;
  private static final int LAYOUT_USERPROFILELAYOUT = 21;

  /**
   * Keyed by R.layout resource id, valued by the LAYOUT_* numbers above; the initial capacity of
   * 21 equals the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each bound layout needs four matching pieces: a LAYOUT_* constant, a put here, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup; leaving one out makes that layout
    // either return null or disagree between getDataBinder and getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_vdp, LAYOUT_ACTIVITYADDDEVICEVDP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_group, LAYOUT_ACTIVITYADDNEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_routine_new, LAYOUT_ACTIVITYADDROUTINENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appliance_new, LAYOUT_ACTIVITYAPPLIANCENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_core_operation, LAYOUT_ACTIVITYCOREOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_operation, LAYOUT_ACTIVITYGROUPOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hardware_list, LAYOUT_ACTIVITYHARDWARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_mode, LAYOUT_ACTIVITYOFFLINEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vdpexo_player_kt, LAYOUT_ACTIVITYVDPEXOPLAYERKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vdpstream_view, LAYOUT_ACTIVITYVDPSTREAMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vdpstream_view_new, LAYOUT_ACTIVITYVDPSTREAMVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_view, LAYOUT_CONTROLLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_appliance_select_view, LAYOUT_COREAPPLIANCESELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appliance_view, LAYOUT_FRAGMENTAPPLIANCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_profile, LAYOUT_FRAGMENTMANAGEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_controllers, LAYOUT_FRAGMENTSELECTCONTROLLERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item_layout, LAYOUT_GALLERYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_selection_item, LAYOUT_SINGLESELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_app_bar, LAYOUT_TOPAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_layout, LAYOUT_USERPROFILELAYOUT);
  }

  /**
   * Single-root variant: the view passed in is the root of an inflated layout whose resource id is
   * layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not put above, get yields 0, the if is skipped and the method returns null
    // instead of throwing; for example, a layout with no data binding gets null here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The processed layout sets this tag on its root, so the tag tells which layout the view
      // really came from, independent of the layoutId the caller claims.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag can't be told apart from an unprocessed view, so
      // this is treated as an error rather than a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<name>_0" for its own layout; any other
      // tag, including a non-String object, fails equals and throws IllegalArgumentException with
      // the received tag. Worked case: layoutId R.layout.top_app_bar gives local number 20,
      // LAYOUT_TOPAPPBAR, so the tag must be "layout/top_app_bar_0" and a TopAppBarBindingImpl is
      // built on the view.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYADDDEVICEVDP: {
          if ("layout/activity_add_device_vdp_0".equals(tag)) {
            // A new binding object is built on every call; this mapper keeps no cache of bindings.
            return new ActivityAddDeviceVdpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device_vdp is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYADDNEWGROUP: {
          if ("layout/activity_add_new_group_0".equals(tag)) {
            return new ActivityAddNewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_group is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYADDROUTINENEW: {
          if ("layout/activity_add_routine_new_0".equals(tag)) {
            return new ActivityAddRoutineNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_routine_new is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYAPPLIANCENEW: {
          if ("layout/activity_appliance_new_0".equals(tag)) {
            return new ActivityApplianceNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appliance_new is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOREOPERATION: {
          if ("layout/activity_core_operation_0".equals(tag)) {
            return new ActivityCoreOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_core_operation is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYGROUPOPERATION: {
          if ("layout/activity_group_operation_0".equals(tag)) {
            return new ActivityGroupOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_operation is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHARDWARELIST: {
          if ("layout/activity_hardware_list_0".equals(tag)) {
            return new ActivityHardwareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hardware_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYOFFLINEMODE: {
          if ("layout/activity_offline_mode_0".equals(tag)) {
            return new ActivityOfflineModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_mode is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVDPEXOPLAYERKT: {
          if ("layout/activity_vdpexo_player_kt_0".equals(tag)) {
            return new ActivityVdpexoPlayerKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vdpexo_player_kt is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVDPSTREAMVIEW: {
          if ("layout/activity_vdpstream_view_0".equals(tag)) {
            return new ActivityVdpstreamViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vdpstream_view is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVDPSTREAMVIEWNEW: {
          if ("layout/activity_vdpstream_view_new_0".equals(tag)) {
            return new ActivityVdpstreamViewNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vdpstream_view_new is invalid. Received: " + tag);
        }
        case LAYOUT_CONTROLLERVIEW: {
          if ("layout/controller_view_0".equals(tag)) {
            return new ControllerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_view is invalid. Received: " + tag);
        }
        case LAYOUT_COREAPPLIANCESELECTVIEW: {
          if ("layout/core_appliance_select_view_0".equals(tag)) {
            return new CoreApplianceSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_appliance_select_view is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTAPPLIANCEVIEW: {
          if ("layout/fragment_appliance_view_0".equals(tag)) {
            return new FragmentApplianceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appliance_view is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMANAGEPROFILE: {
          if ("layout/fragment_manage_profile_0".equals(tag)) {
            return new FragmentManageProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_profile is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSELECTCONTROLLERS: {
          if ("layout/fragment_select_controllers_0".equals(tag)) {
            return new FragmentSelectControllersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_controllers is invalid. Received: " + tag);
        }
        case LAYOUT_GALLERYITEMLAYOUT: {
          if ("layout/gallery_item_layout_0".equals(tag)) {
            return new GalleryItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SINGLESELECTIONITEM: {
          if ("layout/single_selection_item_0".equals(tag)) {
            return new SingleSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_selection_item is invalid. Received: " + tag);
        }
        case LAYOUT_TOPAPPBAR: {
          if ("layout/top_app_bar_0".equals(tag)) {
            return new TopAppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_app_bar is invalid. Received: " + tag);
        }
        case LAYOUT_USERPROFILELAYOUT: {
          if ("layout/user_profile_layout_0".equals(tag)) {
            return new UserProfileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_profile_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every local
    // number from 1 to 21 has a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root variant, used when one layout inflates into several root views; no layout here is
   * mapped for it, so both the empty-array check and the normal path return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: returns the layout resource id for a root tag, with 0
   * meaning not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 up front, because HashMap.get(null) would otherwise just look
    // up a key that is never stored.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what first initializes its table. An unknown tag such
    // as "layout/top_app_bar_1" finds no entry and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its variable name through InnerBrLookup; SparseArray.get returns null for an
   * id with no entry, so 4, which BR leaves unused, gives null, while BR.user (5) gives "user".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each call returns a new one-element list holding a fresh instance of the library's
   * baseAdapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first uses it, on
   * that class's first access, not when the mapper itself is loaded. The capacity of 6 equals the
   * six BR constants, and the names must match the field names in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // _all (0) is the BR id that stands for every property of a binding at once; it has a name
      // here like the real variables.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.controllerDetails, "controllerDetails");
      sKeys.put(BR.deviceDetails, "deviceDetails");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Keys are the same tag strings getDataBinder compares against and values the same R.layout ids
   * as INTERNAL_LAYOUT_ID_LOOKUP. A tag spelled differently here than in getDataBinder would let
   * getLayoutId return a layout whose binding then throws, so both must change together. Like
   * InnerBrLookup, this map is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_add_device_vdp_0", R.layout.activity_add_device_vdp);
      sKeys.put("layout/activity_add_new_group_0", R.layout.activity_add_new_group);
      sKeys.put("layout/activity_add_routine_new_0", R.layout.activity_add_routine_new);
      sKeys.put("layout/activity_appliance_new_0", R.layout.activity_appliance_new);
      sKeys.put("layout/activity_core_operation_0", R.layout.activity_core_operation);
      sKeys.put("layout/activity_group_operation_0", R.layout.activity_group_operation);
      sKeys.put("layout/activity_hardware_list_0", R.layout.activity_hardware_list);
      sKeys.put("layout/activity_offline_mode_0", R.layout.activity_offline_mode);
      sKeys.put("layout/activity_vdpexo_player_kt_0", R.layout.activity_vdpexo_player_kt);
      sKeys.put("layout/activity_vdpstream_view_0", R.layout.activity_vdpstream_view);
      sKeys.put("layout/activity_vdpstream_view_new_0", R.layout.activity_vdpstream_view_new);
      sKeys.put("layout/controller_view_0", R.layout.controller_view);
      sKeys.put("layout/core_appliance_select_view_0", R.layout.core_appliance_select_view);
      sKeys.put("layout/fragment_appliance_view_0", R.layout.fragment_appliance_view);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_manage_profile_0", R.layout.fragment_manage_profile);
      sKeys.put("layout/fragment_select_controllers_0", R.layout.fragment_select_controllers);
      sKeys.put("layout/gallery_item_layout_0", R.layout.gallery_item_layout);
      sKeys.put("layout/single_selection_item_0", R.layout.single_selection_item);
      sKeys.put("layout/top_app_bar_0", R.layout.top_app_bar);
      sKeys.put("layout/user_profile_layout_0", R.layout.user_profile_layout);
    }
  }
}
