/*
 * Hosts a damage tagging flow of location, type and severity steps, one fragment at a time in a
 * single container, while DamageTaggingViewModel decides which step comes next. The activity turns
 * the launch Intent and every fragment callback into a DamageTaggingIntent for the view model. It
 * then acts on each DamageTaggingViewEffect the view model emits by swapping the step fragment,
 * showing a dialog or progress, or finishing with a result. currentFragment points at the last
 * step shown, so back presses and touches reach that fragment first.
 */
package com.torritec.sdk.camera.preview.damage.redesign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.damage.redesign.location.LocationTaggingFragment
import com.torritec.sdk.camera.preview.damage.redesign.severity.SeverityTaggingFragment
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingFragments
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingViewEffect
import com.torritec.sdk.camera.preview.damage.redesign.type.TypeTaggingFragment
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.BaseActivity
import com.torritec.sdk.common.view.ProgressDialog
import com.torritec.sdk.data.damagetag.DamageInfo
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class DamageTaggingActivity : BaseActivity<DamageTaggingViewModel>(),
    LocationTaggingFragment.LocationTaggingFragmentListener,
    TypeTaggingFragment.TypeTaggingFragmentListener, SeverityTaggingFragment.SeverityTaggingFragmentListener,
    KoinComponent {
    /**
     * Null until the first step fragment is shown; while null, Back falls to default handling and
     * touches go only to the activity.
     */
    var currentFragment: DamageTaggingFragment<*>? = null

    companion object {
        @JvmStatic
        fun getStartIntent(
            source: Activity?,
            damageInfo: DamageInfo?,
            hotspotRegionKey: String?,
            locationName: String?,
            typeName: String?,
            severityName: String?
        ): Intent {
            return Intent(source, DamageTaggingActivity::class.java).let {
                // When damageInfo is null, no extras at all are added, including the region key
                // and the names.
                damageInfo?.let { damageData ->
                    it.putExtra("extra_damage_info", damageData)
                    it.putExtra("extra_hotspot_region_key", hotspotRegionKey)
                    it.putExtra("extra_location_name", locationName)
                    it.putExtra("extra_type_name", typeName)
                    it.putExtra("extra_severity_name", severityName)
                }
                it
            }
        }
    }

    /**
     * KoinComponent lookups in this activity, including the scope used to resolve the view model,
     * go to the Koin application held by CameraSdkKoinContext.
     */
    override fun getKoin(): Koin = CameraSdkKoinContext.koinApp.koin

    override fun createViewModelInstance(): DamageTaggingViewModel {
        // The view model is stored in this activity's viewModelStore, so it outlives configuration
        // changes the way any store-held ViewModel does.
        return resolveViewModel(
            DamageTaggingViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_damage_tagging)
        viewModel.effectSingleEvent.observe(this, ::showViewEffect)
        // The activity reads none of its own extras; the whole launch Intent goes to the view
        // model inside LoadedIntent.
        viewModel.onIntentReceived(DamageTaggingIntent.LoadedIntent(intent))
    }

    private fun showViewEffect(effect: DamageTaggingViewEffect) {
        // Each effect maps to exactly one UI action; both closing cases set a result before
        // calling finish.
        when (effect) {
            is DamageTaggingViewEffect.ShowLocationTaggingFragment -> {
                displayLocationTaggingFragment(
                    effect.hotspotRegion,
                    effect.location,
                    effect.hotspotRegionKey,
                    effect.locationName,
                    effect.skipSeverities
                )
            }
            is DamageTaggingViewEffect.ShowTypeTaggingFragment -> {
                displayTypeTaggingFragment(effect.type, effect.typeName, effect.skipSeverities)
            }
            is DamageTaggingViewEffect.ShowSeverityTaggingFragment -> {
                displaySeverityTaggingFragment(effect.severity, effect.severityName)
            }
            is DamageTaggingViewEffect.SelectedTags -> {
                setDamageInfoResult(effect.damageInfo)
                finish()
            }
            is DamageTaggingViewEffect.ShowDiscardDialog -> {
                // Confirming the discard prompt sends ConfirmCancelBtnClickIntent, while
                // cancelling it only re-enters full screen and leaves the flow where it was.
                showPromptAlert(effect.promptInfo.copy(
                    okAction = {
                        viewModel.onIntentReceived(DamageTaggingIntent.ConfirmCancelBtnClickIntent)
                    },
                    cancelAction = { ViewUtil.goFullScreen(window) }
                ))
            }
            is DamageTaggingViewEffect.ShowErrorDialog -> {
                // The error dialog's OK sends the same ConfirmCancelBtnClickIntent as confirming a
                // discard; only okAction is replaced, so cancelAction stays as promptInfo supplies
                // it.
                showPromptAlert(
                    effect.promptInfo.copy(
                        okAction = {
                            viewModel.onIntentReceived(DamageTaggingIntent.ConfirmCancelBtnClickIntent)
                        }
                    )
                )
            }
            is DamageTaggingViewEffect.ShowConfirmDiscard -> {
                // A confirmed discard returns RESULT_CANCELED with no data Intent.
                setResult(RESULT_CANCELED)
                finish()
            }
            is DamageTaggingViewEffect.HideLoadingProgress -> {
                ProgressDialog.hide(this)
            }
            is DamageTaggingViewEffect.ShowLoadingProgress -> {
                ProgressDialog.show(this)
            }
        }
    }

    private fun displayLocationTaggingFragment(
        hotspotRegion: HotspotRegion?,
        location: Location?,
        hotspotRegionKey: String?,
        locationName: String?,
        skipSeverities: Boolean
    ) {
        (LocationTaggingFragment
            .newInstance(hotspotRegion, location, hotspotRegionKey, locationName, skipSeverities))
            .apply {
                // The listener and currentFragment are set on the new instance here rather than
                // passed as fragment arguments.
                this.listener = this@DamageTaggingActivity
                currentFragment = this
                // replace removes the previous step from the container, and the transaction is not
                // added to the back stack, so Back is routed through currentFragment and the view
                // model instead of the fragment manager.
                supportFragmentManager.commit {
                    replace(R.id.fl_damage_fragment_container, this@apply)
                }
                // Full screen is applied again after each step change.
                ViewUtil.goFullScreen(window)
            }
    }

    private fun displayTypeTaggingFragment(type: Type?, typeName: String?, skipSeverities: Boolean) {
        (TypeTaggingFragment
            .newInstance(type, typeName, skipSeverities))
            .apply {
                this.listener = this@DamageTaggingActivity
                currentFragment = this
                supportFragmentManager.commit {
                    replace(R.id.fl_damage_fragment_container, this@apply)
                }
                ViewUtil.goFullScreen(window)
            }
    }

    private fun displaySeverityTaggingFragment(severity: Severity?, severityName: String?) {
        (SeverityTaggingFragment.newInstance(severity, severityName)).apply {
            this.listener = this@DamageTaggingActivity
            currentFragment = this
            supportFragmentManager.commit {
                replace(R.id.fl_damage_fragment_container, this@apply)
            }
            ViewUtil.goFullScreen(window)
        }
    }

    private fun setDamageInfoResult(damageInfo: DamageInfo?) {
        val intent = Intent()
        // Uses the same extra_damage_info key as the start Intent; a null damageInfo is still
        // returned with RESULT_OK.
        intent.putExtra("extra_damage_info", damageInfo)
        setResult(RESULT_OK, intent)
    }

    override fun onBackPressed() {
        // The current fragment handles Back first; the default behaviour, which finishes the
        // activity, runs only when it returns false or no fragment has been shown.
        val handled = currentFragment?.onBackPressed() ?: false
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onCancelPressed() {
        viewModel.onIntentReceived(DamageTaggingIntent.CancelBtnClickIntent)
    }

    override fun onSeveritySelected(selectedSeverity: Severity) {
        viewModel.onIntentReceived(DamageTaggingIntent.SeveritySelectedIntent(selectedSeverity))
    }

    override fun onTypeSelected(selectedType: Type) {
        viewModel.onIntentReceived(DamageTaggingIntent.TypeSelectedIntent(selectedType))
    }

    override fun onLocationSelected(
        selectedHotspotRegion: HotspotRegion?,
        selectedLocation: Location?
    ) {
        viewModel.onIntentReceived(
            DamageTaggingIntent
                .LocationSelectedIntent(selectedHotspotRegion, selectedLocation)
        )
    }

    override fun onDamageBackPressed(source: Fragment) {
        // A step's own back button reaches the view model tagged with the step it came from, and
        // the view model's effects then decide what is shown next.
        viewModel.onIntentReceived(
            DamageTaggingIntent.BackBtnClickIntent(
                toDamageTaggingFragmentsEnum(source)
            )
        )
    }

    override fun onSkipPressed(source: Fragment) {
        // A skip is forwarded the same way, tagged with the step that was skipped.
        viewModel.onIntentReceived(
            DamageTaggingIntent.SkipBtnClickIntent(
                toDamageTaggingFragmentsEnum(
                    source
                )
            )
        )
    }

    /**
     * Any fragment that is not one of the three step types is reported as the location step.
     */
    private fun toDamageTaggingFragmentsEnum(source: Fragment): DamageTaggingFragments {
        return when(source) {
            is LocationTaggingFragment -> DamageTaggingFragments.LOCATION_TAGGING_FRAGMENT
            is TypeTaggingFragment -> DamageTaggingFragments.TYPE_TAGGING_FRAGMENT
            is SeverityTaggingFragment -> DamageTaggingFragments.SEVERITY_TAGGING_FRAGMENT
            else -> DamageTaggingFragments.LOCATION_TAGGING_FRAGMENT
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch is passed to the current fragment first and its return value is ignored, so
        // the fragment can see touches without consuming them before the activity dispatches
        // normally.
        currentFragment?.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }
}
