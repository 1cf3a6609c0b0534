/*
 * Binds Firebase Realtime Database appliance records to card views in a list. Each card is
 * coloured by its on/off state and shows a room label, a dimmer slider and a status dot, with tap,
 * dimmer and context-menu handlers attached. The adapter keeps no state of its own: it reads and
 * writes fields on the owning ApplianceActivityNew (binding, clickPos, selectedRoomId,
 * applianceDetails, isLoading) and hands device commands to it. onDataChanged runs after each data
 * update and switches between the shimmer placeholder, the list and the empty-state layout.
 * Repeated taps are held off by a tag on the icon view, which a delayed callback clears.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welmeno.mydeft.android.Constant
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.Util.Util
import com.welmeno.mydeft.android.model.RoomAppliance
import com.welmeno.mydeft.android.user.CommonMethods

internal class ApplianceAdapter(options: FirebaseRecyclerOptions<RoomAppliance>, var aan: ApplianceActivityNew) : FirebaseRecyclerAdapter<RoomAppliance, ApplianceActivityNew.ViewHolder>(options) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplianceActivityNew.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.appliance_card_view, parent, false)
        return ApplianceActivityNew.ViewHolder(v)
    }

    /**
     * Runs after the adapter has applied a data change: it clears isLoading, then shows exactly
     * one of the shimmer, the list or the empty layout.
     */
    override fun onDataChanged() {
        super.onDataChanged()
        aan.isLoading = false
        // When the first chip in controllerCG is checked, emptiness is judged by mergeAdapter's
        // combined count instead of this adapter's own itemCount. A null mergeAdapter falls
        // through to the list-visible branch.
        if ((aan.binding?.controllerCG?.getChildAt(0) as Chip).isChecked) {
            if (aan.mergeAdapter != null && aan.mergeAdapter!!.itemCount == 0) {
                // The shimmer is stopped only on the empty path; the non-empty path just hides it.
                if ((aan.binding?.applianceShimmerView?.isShimmerStarted == true)) aan.binding?.applianceShimmerView?.stopShimmer()
                aan.binding?.applianceShimmerView?.visibility = View.GONE
                aan.binding?.applianceListRV?.visibility = View.GONE
                aan.binding?.noApplianceFoundLL?.visibility = View.VISIBLE
            } else {
                aan.binding?.applianceShimmerView?.visibility = View.GONE
                aan.binding?.applianceListRV?.visibility = View.VISIBLE
                aan.binding?.noApplianceFoundLL?.visibility = View.GONE
                // addApplianceLL is hidden only when items exist; the empty path leaves its
                // visibility unchanged.
                aan.binding?.addApplianceLL?.visibility = View.GONE
            }
        } else {
            if (itemCount == 0) {
                if ((aan.binding?.applianceShimmerView?.isShimmerStarted == true)) aan.binding?.applianceShimmerView?.stopShimmer()
                aan.binding?.applianceShimmerView?.visibility = View.GONE
                aan.binding?.applianceListRV?.visibility = View.GONE
                aan.binding?.noApplianceFoundLL?.visibility = View.VISIBLE
            } else {
                aan.binding?.applianceShimmerView?.visibility = View.GONE
                aan.binding?.applianceListRV?.visibility = View.VISIBLE
                aan.binding?.noApplianceFoundLL?.visibility = View.GONE
                aan.binding?.addApplianceLL?.visibility = View.GONE
            }
        }

    }


    override fun onBindViewHolder(holder: ApplianceActivityNew.ViewHolder, position: Int, model: RoomAppliance) {
        try {
            // A pending clickPos that matches this row is set back to -1 as soon as the row is
            // rebound.
            if (aan.clickPos == position) aan.clickPos = -1
            if (model.applianceName != null && model.applianceName != "") holder.applianceNameTV.text = CommonMethods.convertToFirstCapital(model.applianceName)
            // The room label is hidden when a single room is selected (selectedRoomId set) or when
            // the record has no room name.
            if (aan.selectedRoomId != null || model.roomName == null || model.roomName == "") {
                holder.applianceRoomTV.visibility = View.GONE
            } else {
                holder.applianceRoomTV.text = model.roomName
                holder.applianceRoomTV.visibility = View.VISIBLE
            }
            holder.applianceCardView.tag=position
            // isState picks the on or off icon for the applianceType through Util, along with the
            // text colours, the state label and the card colour.
            if (model.isState) {
                holder.applianceIMG.setImageDrawable(AppCompatResources.getDrawable(aan.context, Util.getOnAvdResourceId(model.applianceType)))
                holder.applianceNameTV.setTextColor(ContextCompat.getColor(aan.context, R.color.light_on_text))
                holder.applianceStateTV.text = "On"
                holder.applianceStateTV.setTextColor(ContextCompat.getColor(aan.context, R.color.light_on_appliance))
                holder.applianceCardView.setCardBackgroundColor(ContextCompat.getColor(aan.context, R.color.light_on))
            } else {
                holder.applianceIMG.setImageDrawable(AppCompatResources.getDrawable(aan.context, Util.getOffAvdResourceId(model.applianceType)))
                holder.applianceNameTV.setTextColor(ContextCompat.getColor(aan.context, R.color.light_off_text))
                holder.applianceStateTV.text = "Off"
                holder.applianceStateTV.setTextColor(ContextCompat.getColor(aan.context, R.color.black17))
                holder.applianceCardView.setCardBackgroundColor(ContextCompat.getColor(aan.context, R.color.light_off))
            }
            // A recycled view may hold a drawable left mid-animation by an earlier tap, so the
            // icon is reset to its first frame. The cast expects Util's resource to be an
            // AnimatedVectorDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val drawable = holder.applianceIMG.drawable
                if (drawable != null) {
                    (drawable as AnimatedVectorDrawable).reset()
                }
            }
            // isStatus tints the status indicator green or red, independent of the on/off state.
            if (model.isStatus) {
                holder.applianceStatus.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(aan.context, R.color.green), PorterDuff.Mode.SRC_ATOP))
            } else {
                holder.applianceStatus.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(aan.context, R.color.red_1), PorterDuff.Mode.SRC_ATOP))
            }
            // "More" opens the appliance in full; strip lights replace this with their effects menu.
            holder.moreIv.setOnClickListener { aan.handleEditApplianceDialog(model) }
            aan.stripOperation(holder, model)
            // A zero minDimming or maxDimming keeps the seek bar's current bound; the CT branches
            // below can override both with 1 and 99.
            if (model.minDimming != 0) holder.dimSeekBar.min = model.minDimming
            if (model.maxDimming != 0) holder.dimSeekBar.max = model.maxDimming
            // The dimmer appears only for dimmable appliances that are on. The label first shows
            // dimableValue, and some branches below replace it.
            if (model.isDimmable && model.isState) {
                holder.dimSeekBar.visibility = View.VISIBLE
                holder.dimPercentageTV.visibility = View.VISIBLE
                holder.dimPercentageTV.text = model.dimableValue.toString() + ""
                // CT hardware with dimType RC uses dimableValue directly, the same as non-CT
                // hardware.
                if (model.hardwareId.startsWith("CT") && model.dimType != null && model.dimType.equals("RC", ignoreCase = true)) {
                    holder.dimSeekBar.progress = model.dimableValue
                    holder.dimPercentageTV.text = model.dimableValue.toString() + ""
                } else {
                    // Other CT hardware uses a 1 to 99 scale driven by triacDimableValue. When it
                    // is zero, the slider sits at 99 and the label keeps dimableValue. Otherwise
                    // the value is converted back through getReverseOfPercentageDimValue and shown
                    // on both the slider and the label.
                    if (model.hardwareId.startsWith("CT") && model.triacDimableValue == 0) {
                        holder.dimSeekBar.min = 1
                        holder.dimSeekBar.max = 99
                        holder.dimSeekBar.progress = 99
                    } else if (model.hardwareId.startsWith("CT") && model.triacDimableValue != 0) {
                        holder.dimSeekBar.min = 1
                        holder.dimSeekBar.max = 99
                        val dimValue = GlobalApplication.getInstance().getReverseOfPercentageDimValue(model.triacDimableValue, model)
                        holder.dimSeekBar.progress = dimValue
                        holder.dimPercentageTV.text = dimValue.toString() + ""
                    } else {
                        holder.dimSeekBar.progress = model.dimableValue
                        holder.dimPercentageTV.text = model.dimableValue.toString() + ""
                    }
                }
            } else {
                holder.dimSeekBar.visibility = View.GONE
                holder.dimPercentageTV.visibility = View.GONE
            }
            // A new listener is attached on every bind, so it holds this row's current holder and
            // model.
            holder.dimSeekBar.setOnProgressChangeListener(DimProgressListener(holder, aan, model))
            holder.applianceCardView.setOnClickListener { view ->
                if (GlobalApplication.isMobileConnected) {
                    // the "loading" tag blocks repeated taps until the pending toggle finishes
                    if (holder.applianceIMG.tag == "loading") {
                        return@setOnClickListener
                    } else {

                        // The tag is set before any work, so a second tap during the window
                        // returns at the check above.
                        holder.applianceIMG.tag="loading"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) view.performHapticFeedback(HapticFeedbackConstants.CONFIRM,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                        // newDeviceType appliances go straight to doOperationOnIconClick and
                        // return before the animation, the progress indicator and the delayed
                        // callback below are set up.
                        if (model.applianceType != null && model.applianceType.equals(Constant.newDeviceType))
                        {
                            aan.doOperationOnIconClick(view.context, model)
                            return@setOnClickListener
                        }

                        val drawable = holder.applianceIMG.drawable
                        if (drawable != null) {

                            (drawable as AnimatedVectorDrawable).start()
                        }
                        aan.binding?.progressLoadingIndicator?.visibility = View.VISIBLE
                        // After 2000 ms the tag is changed to a value other than loading, which
                        // reopens taps; the click is also counted and the indicator hidden. The
                        // command itself is sent immediately by the call that follows this block,
                        // not after the delay.
                        holder.applianceIMG.postDelayed({

                            holder.applianceIMG.tag="ignore"
                            aan.updateApplianceClickCount(model)
                            aan.binding?.progressLoadingIndicator?.visibility = View.GONE
                        }, 2000)
                        aan.doOperationOnIconClick(view.context, model)
                    }
                } else {
                    Toast.makeText(aan.context, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            // Profile users get no context menu. For everyone else, this row's model is stored in
            // applianceDetails so the activity's menu handling can act on it. Both items use
            // view.id as their item id and differ only by title and order.
            holder.applianceCardView.setOnCreateContextMenuListener { menu, view, menuInfo ->
                if (GlobalApplication.loginType.equals(Constant.PROFILE_USER)) return@setOnCreateContextMenuListener
                aan.applianceDetails = model
                menu.add(Menu.NONE, view.id, 0, "Edit setting")
                menu.add(Menu.NONE, view.id, 1, "Delete")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

}
