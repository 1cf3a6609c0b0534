/*
 * Shows one appliance from the Firebase Realtime Database, stored under
 * applianceDetails/hardwareId/applianceId, in a full-screen dialog with an on/off switch and a
 * dimming slider. onCreateView reads the two ids from the fragment arguments and subscribes a
 * value listener. Each snapshot is stored in roomAppliance and drawn by setDataToView, which also
 * sets START_VALUE and END_VALUE. The slider handlers later use those bounds to turn a slider
 * value into a percentage and a tint colour. Switch and FAB clicks show a progress indicator for
 * one second, and a "loading" view tag blocks repeat taps until it clears.
 */
package com.welmeno.mydeft.android.appliances

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.google.android.material.slider.Slider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.Util.Util
import com.welmeno.mydeft.android.databinding.FragmentApplianceViewBinding
import com.welmeno.mydeft.android.model.RoomAppliance
import com.welmeno.mydeft.android.user.CommonMethods

import kotlin.math.roundToInt

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The dialog fills the screen because onCreateDialog applies the FullscreenDialog style, and most
 * of its state sits in lateinit fields that onCreateView and the Firebase callback fill.
 */
class ApplianceView : DialogFragment() {

    private var param1: String? = null
    private var param2: String? = null
    private lateinit var binding: FragmentApplianceViewBinding
    private lateinit var hardwareId: String
    /**
     * Set only inside the Firebase listener; the slider and switch handlers read it to decide
     * between the "Light" and "Fan" behaviour.
     */
    private lateinit var roomAppliance: RoomAppliance
    private lateinit var reference: DatabaseReference
    private lateinit var uid: String
    private lateinit var context: Context
    /**
     * Percentage bounds used by calculatePercentageFromValue and calculateValFromPercentage. They
     * default to 1..99, and setDataToView or the two-argument calculateValFromPercentage overwrite
     * them.
     */
    private var START_VALUE = 1
    private var END_VALUE = 99
    private lateinit var applianceId: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appliance_view, container, false)
        // Setup runs only while the fragment is attached, because requireContext would throw
        // otherwise; when it is not attached the method returns null.
        if (isAdded) {
            context = requireContext()
            setOnClickListeners()
            reference = GlobalApplication.firebaseRef
            uid = FirebaseAuth.getInstance().getUid().toString()
            val bundle: Bundle? = getArguments()
            // Calling toString on a missing argument gives the text "null", so the empty-string
            // check below only rejects ids stored as empty strings.
            hardwareId = bundle?.getString("hardwareId").toString()
            applianceId = bundle?.getString("applianceId").toString()

            if (hardwareId != "" && applianceId != "" && uid != "") {
                // addValueEventListener delivers the current data once and then again after every
                // change, so the views follow remote edits while the dialog is open.
                reference.child("applianceDetails").child(hardwareId).child(applianceId)
                    .addValueEventListener(object : ValueEventListener {
                        override fun onCancelled(error: DatabaseError) {
                        }

                        override fun onDataChange(snapshot: DataSnapshot) {
                            // A missing node only shows a toast. getValue then returns null, the
                            // let block is skipped and the views keep their previous content.
                            if (!snapshot.exists()) {
                                Toast.makeText(context, "Empty data", Toast.LENGTH_SHORT).show()
                            }
                            val applianceDataModel = snapshot.getValue(
                                RoomAppliance::class.java
                            )
                            applianceDataModel?.let { data ->
                                roomAppliance = data
                                setDataToView(data)
                            }

                        }

                    })
                // The inflated root is returned only on the success path; the else branch
                // dismisses the dialog and falls through to return null.
                return binding.root
            }else{
                Toast.makeText(context, "Error: hardwareId is empty", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
        return null
    }

    /**
     * Runs on every snapshot, so each remote change rebuilds visibility, switch state, icon and
     * slider range from the model.
     */
    private fun setDataToView(model: RoomAppliance) {
        binding.topAppBar.title = model.roomName

        binding.applianceNameTv.setText(CommonMethods.convertToFirstCapital(model.applianceName))
        //set visibility for slider
        if (model.isDimmable && model.isState) {
            binding.slider.visibility = View.VISIBLE
            binding.intensityTv.visibility = View.VISIBLE
        } else {
            binding.slider.visibility = View.GONE
            binding.intensityTv.visibility = View.GONE
        }

        //set icon according to state
        if (model.isState) {
            //state given is true
            binding.applianceSwitch.isChecked = true
            binding.applianceImg.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    Util.getOnAvdResourceId(model.applianceType)
                )
            )
        } else {
            //state given is false or undefined
            binding.applianceSwitch.isChecked = false
            binding.applianceImg.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    Util.getOffAvdResourceId(model.applianceType)
                )
            )
        }
        // Resetting the animated icon returns it to its first frame, so a later start() from the
        // switch plays from the beginning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val d: Drawable? = binding.applianceImg.getDrawable()
            if (d != null) {
                val ad: AnimatedVectorDrawable = (d as AnimatedVectorDrawable)
                ad.reset()
            }
        }


        //get dimmable value from appliance
        if (model.isDimmable == true) {
            //handle dimming
            START_VALUE = model.minDimming
            END_VALUE = model.maxDimming

            binding.slider.setValueFrom(START_VALUE.toFloat())
            binding.slider.setValueTo(END_VALUE.toFloat())
            // For CT hardware with dimType "RC" (any case), the slider shows dimableValue as is.
            // Other CT hardware uses the fixed 1..99 percentage range and reads triacDimableValue:
            // zero means full (99), and a non-zero value goes through
            // getReverseOfPercentageDimValue first.
            if(model.hardwareId.startsWith("CT") && model.dimType!=null && model.dimType.equals("RC", true)) {
                binding.slider.value = model.dimableValue.toFloat()
            }else if(model.hardwareId.startsWith("CT") && model.triacDimableValue==0){
                START_VALUE = 1
                END_VALUE = 99
                binding.slider.value = 99f
            }else if(model.hardwareId.startsWith("CT") && model.triacDimableValue!=0){
                START_VALUE = 1
                END_VALUE = 99
                val dimValue = model.triacDimableValue
                // The return value is ignored here; the slider is then set from
                // model.dimableValue.
                GlobalApplication.getInstance().getReverseOfPercentageDimValue(dimValue, model)
                binding.slider.value = model.dimableValue.toFloat()
            }
            else{
                binding.slider.value = model.dimableValue.toFloat()

            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.FullscreenDialog)
    }
    /**
     * Only calls the superclass; arguments are read later in onCreateView rather than here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    companion object {

        /**
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ApplianceView.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ApplianceView().apply {
                // These keys must match the ones read in onCreateView: param1 is the hardware id
                // and param2 the appliance id.
                arguments = Bundle().apply {
                    putString("hardwareId", param1)
                    putString("applianceId", param2)
                }
            }
    }

    private fun setOnClickListeners() {
        binding.topAppBar.setNavigationOnClickListener {
            // Back navigation pops the host activity's back stack instead of calling dismiss().
            this@ApplianceView.activity?.supportFragmentManager?.popBackStack()
        }
        binding.switchFab.setOnClickListener {
            // The tag stays "loading" until the posted runnable clears it 1000 ms later. Taps in
            // that window do nothing.
            if(binding.switchFab.tag == "loading"){
                //loading already running, so don't do any thing
            }else {
                binding.switchFab.postDelayed(Runnable {
                    binding.progressLoadingIndicator.visibility = View.GONE
                    binding.switchFab.setTag("")
                }, 1000)
                binding.progressLoadingIndicator.visibility = View.VISIBLE
                binding.switchFab.setTag("loading")
            }
        }
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // Responds to when slider's touch event is being started
            }

            // Runs only when the finger lifts, so the tint or fan animation updates once per drag,
            // not on every value change.
            override fun onStopTrackingTouch(slider: Slider) {
                if (roomAppliance.applianceType.equals("Light")) {
                    updateImageView(slider.value)
                } else if (roomAppliance.applianceType.equals("Fan")) {
                    operateFanSpeed(slider.value)
                }
            }
        })

        binding.applianceSwitch.setOnClickListener {
            // Returning early keeps a repeat tap within the one-second window from restarting the
            // light animation.
            if(binding.applianceSwitch.tag == "loading"){
                //loading already running, so don't do any thing
                return@setOnClickListener
            }else {
                binding.applianceSwitch.postDelayed(Runnable {
                    binding.progressLoadingIndicator.visibility = View.GONE
                    binding.applianceSwitch.setTag("")
                }, 1000)
                binding.progressLoadingIndicator.visibility = View.VISIBLE
                binding.applianceSwitch.setTag("loading")
            }
            when(roomAppliance.applianceType){
                "Light"->{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val d: Drawable? = binding.applianceImg.getDrawable()
                        // Clearing callbacks first removes any looping callback added by
                        // operateFanSpeed, so this animation plays once. reset() then start()
                        // replays it from the first frame.
                        val ad: AnimatedVectorDrawable = (d as AnimatedVectorDrawable)
                        ad.clearAnimationCallbacks()
                        ad.reset()
                        ad.start()
                    }
                }
                "Fan"->{
                }
            }
        }
    }

    /**
     * The slider value is not used. Each call starts the icon animation and adds a callback that
     * restarts it when it ends, so the animation keeps looping.
     */
    private fun operateFanSpeed(slidervalue : Float){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val d: Drawable? = binding.applianceImg.getDrawable()
            if (d != null) {
                val ad: AnimatedVectorDrawable = (d as AnimatedVectorDrawable)
                ad.start()
                ad.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        super.onAnimationEnd(drawable)
                        ad.start() // loop the animation
                    }
                })
            }
        }
    }

    private fun updateImageView(value: Float) {
        // Example: with START_VALUE 1 and END_VALUE 99, a slider value of 50 gives
        // (50-1)/(99-1)*100 = 50%. That picks the colour halfway between the two ends in
        // getColorForProgress.
        val percentageCalculated = calculatePercentageFromValue(value.roundToInt(), START_VALUE, END_VALUE)
        binding.applianceImg.setColorFilter(getColorForProgress(percentageCalculated.roundToInt()))
    }

    private fun updateDimmingValue(value: Float) {
        // Rounds the slider value, converts it with the one-argument calculateValFromPercentage
        // and shows the result in stateTv.
        val seekbarVal = value.roundToInt()
        showLog("seekbarVal: $seekbarVal")
        val percentageCalculated: Int = calculateValFromPercentage(value.roundToInt())
        showLog("percentageCalculated: $percentageCalculated")
        binding.stateTv.setText(percentageCalculated.toString())

    }
    /**
     * Blends the two fixed colours channel by channel in HSV space. Progress 0 returns the first
     * colour, 100 returns the second, and values in between mix them linearly.
     */
    private fun getColorForProgress(progress: Int): Int {
        // Start and end colors
        showLog("progress: $progress")
        val startColor: Int
        val endColor: Int
        startColor = Color.parseColor("#b88802")
        endColor = Color.parseColor("#FF8C00")
        // Interpolate between start and end colors based on the progress
        val hsvStart = FloatArray(3)
        val hsvEnd = FloatArray(3)
        Color.colorToHSV(startColor, hsvStart)
        Color.colorToHSV(endColor, hsvEnd)
        val interpolatedHSV = FloatArray(3)
        for (i in 0..2) {
            interpolatedHSV[i] = interpolate(hsvStart[i], hsvEnd[i], progress/100f)
        }
        return Color.HSVToColor(interpolatedHSV)
    }

    private fun calculateValFromPercentage(value: Int) : Int{
        val endValue = END_VALUE
        val startValue = START_VALUE
        showLog("startValue: $startValue")
        showLog("endValue: $endValue")
        // Example: value 50 with bounds 1..99 gives 1 + 0.5*98 = 50. Value 0 gives 1 and value 100
        // gives 99.
        val valueCalculated = 1 + ((value.toDouble()/100) * (endValue - startValue))
        showLog("valueCalculated: $valueCalculated")
        return valueCalculated.roundToInt()
    }

    private fun calculatePercentageFromValue(value: Int): Float {
        val endValue = END_VALUE
        val startValue = START_VALUE
        showLog("startValue: $startValue")
        showLog("endValue: $endValue")
        // Maps a value back to a percentage of the current field bounds. A value equal to
        // START_VALUE gives 0 and one equal to END_VALUE gives 100.
        val percentageCalculated = ((value-START_VALUE).toDouble()/(endValue-startValue)) * 100
        showLog("percentageCalculated: $percentageCalculated")
        return percentageCalculated.toFloat()
    }

    /**
     * Unlike the one-argument version, this one overwrites START_VALUE and END_VALUE, so later
     * calls to updateImageView use the new bounds. Example: isFromRgb true and value 50 give 1 +
     * 0.5*85 = 43.5, which rounds to 44.
     */
    private fun calculateValFromPercentage(value: Int, isFromRgb:Boolean) : Int{
        if (isFromRgb){
            START_VALUE = 170
            END_VALUE = 255
        }else{
            START_VALUE = 100
            END_VALUE = 140
        }
        val endValue = END_VALUE
        val startValue = START_VALUE
        showLog("startValue: $startValue")
        showLog("endValue: $endValue")
        val valueCalculated = 1 + ((value.toDouble()/100) * (endValue - startValue))
        showLog("valueCalculated: $valueCalculated")
        return valueCalculated.roundToInt()
    }

    /**
     * Same formula as the one-argument version, but with explicit bounds and no change to the
     * fields.
     */
    private fun calculatePercentageFromValue(value: Int, startValue:Int, endValue:Int): Float {
        showLog("startValue: $startValue")
        showLog("endValue: $endValue")
        val percentageCalculated = ((value-startValue).toDouble()/(endValue-startValue)) * 100
        showLog("percentageCalculated: $percentageCalculated")
        return percentageCalculated.toFloat()
    }
    /**
     * Linear blend: proportion 0 returns a, 1 returns b and 0.5 returns the midpoint. It does not
     * clamp, so proportions outside 0..1 give values outside the range.
     */
    private fun interpolate(a: Float, b: Float, proportion: Float): Float {
        return (a + (b - a) * proportion)
    }
    /**
     * Every debug message from this dialog goes out under the tag "ApplianceEditView".
     */
    fun showLog(message: String) {
        Log.d("ApplianceEditView", message)
    }
}
