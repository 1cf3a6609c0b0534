package com.welmeno.mydeft.android.activity

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

/**
 * Screen for a routine rule: toggles an optional settings panel and deletes the rule identified by
 * uid and ruleId.
 */
class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {
    private lateinit var binding: ActivityAddRoutineNewBinding

    /**
     * Must be assigned before removeCore or the delete dialog's positive button runs, or reading
     * it throws.
     */
    lateinit var uid: String
    private var optionalSetting = false
    /**
     * An empty value blocks deletion; the Delete button then only shows "Rule id not found".
     */
    var ruleId: String = ""

    override fun onClick(v: View?) {
        // The label and the arrow icon both toggle the panel; optionalSetting records whether it
        // is currently expanded.
        if (v?.id == R.id.optional_setting_tv || v?.id == R.id.optional_setting_iv) {
            if (optionalSetting) {
                binding.optionalSettingIv.setImageResource(R.drawable.ic_outline_keyboard_arrow_down_24)
                // Started before the visibility change so the panel collapses with an animation.
                TransitionManager.beginDelayedTransition(
                    binding.optionalSettingsView as ViewGroup, AutoTransition()
                )
                binding.optionalSettingsView.visibility = View.GONE
                optionalSetting = false
            } else {
                binding.optionalSettingIv.setImageResource(R.drawable.ic_outline_keyboard_arrow_up_24)
                TransitionManager.beginDelayedTransition(
                    binding.optionalSettingsView as ViewGroup, AutoTransition()
                )
                binding.optionalSettingsView.visibility = View.VISIBLE
                optionalSetting = true
            }
        }
    }


    private fun deleteCoreOperation() {
        try {
            // Falls back to ruleId when the rule field is empty. For example, ruleId "r1" with the
            // field holding "Morning" shows "Morning" in the message.
            var text = ruleId

            if (binding.ruleTIL.editText != null && binding.ruleTIL.editText?.text != null && (binding.ruleTIL.editText?.text?.length
                    ?: 0) > 0
            ) {
                text = binding.ruleTIL.editText?.text.toString()
            }

            val dialog =
                MaterialAlertDialogBuilder(this, R.style.customAlertDialogThemePicker)
                    .setTitle("Delete Rule")
                    .setMessage("Are you sure you want to delete this rule $text?")

            dialog.setPositiveButton("Delete") { _, _ ->
                if (ruleId != "" && ruleId.isNotEmpty()) {
                    val coreRef = GlobalApplication.firebaseRef
                        .child("core")
                        .child(uid)
                        .child(ruleId)
                    // Reads the rule's device before its entries are removed
                    coreRef.child("ifDeviceId")
                        .addListenerForSingleValueEvent(object : ValueEventListener {
                            // Deletion goes ahead whatever the snapshot holds; only a cancelled
                            // read stops it.
                            override fun onDataChange(snapshot: DataSnapshot) {
                                removeCore()
                            }

                            override fun onCancelled(error: DatabaseError) {
                                Toast.makeText(this@AddRoutineNew, error.message, Toast.LENGTH_SHORT).show()
                            }
                        })
                } else {
                    Toast.makeText(this, "Rule id not found", Toast.LENGTH_SHORT).show()
                }
            }
            dialog.setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            dialog.show()

        } catch (e: Exception) {
            // Failures while building or showing the dialog are reported and shown instead of
            // crashing the screen.
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(this, "Something went wrong" + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Removes the rule from both "core" and "coreUI". The two removals run independently, and each
     * one's success shows a toast and closes the screen.
     */
    fun removeCore() {
        val coreUIRef = GlobalApplication.firebaseRef
            .child("coreUI")
            .child(uid)
            .child(ruleId)
        val coreRef= GlobalApplication.firebaseRef
            .child("core")
            .child(uid)
            .child(ruleId)
        coreRef.removeValue()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Toast.makeText(this, "Deleted Successfully ", Toast.LENGTH_SHORT).show()
                    finish()
                } else if (task.exception != null) {
                    Toast.makeText(this, "" + task.exception?.message, Toast.LENGTH_SHORT).show()
                }
            }
        coreUIRef.removeValue()
            .addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Toast.makeText(this, "Deleted Successfully ", Toast.LENGTH_SHORT).show()
                finish()
            } else if (task.exception != null) {
                Toast.makeText(this, "" + task.exception!!.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
