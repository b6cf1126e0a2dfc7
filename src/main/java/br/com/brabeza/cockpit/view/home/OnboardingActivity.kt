/*
 * Runs a paged introduction whose length depends on a user role read from shared preferences: role
 * "1" or "2" gets three pages, and any other value gets the two-page variant marked "leads". The
 * activity picks the matching layout and pager adapter and wires the Next, Skip and Finish buttons
 * and the page indicators. Each page is a PlaceholderFragment that reads its section number from
 * its arguments. The fragment also registers its own listener on the shared pager so it can
 * animate when its page settles. Skip, Finish and Back all save the onboarding first-time flag as
 * "false", open MainActivity and finish this activity.
 */
package br.com.brabeza.cockpit.view.home

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.databinding.ActivityOnboardingBinding
import br.com.brabeza.cockpit.crm.databinding.ActivityOnboardingLeadsBinding
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.webmotorsrevendedor.production.R

open class OnboardingActivity : BaseActivity() {

    /**
     * Holds whichever of the two generated bindings was inflated; typing it as ViewBinding lets
     * one field hold either.
     */
    var binding: ViewBinding? = null

    var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    var mSectionsPagerLeadsAdapter: SectionsPagerLeadsAdapter? = null

    lateinit var mNextBtn: Button
    lateinit var mSkipBtn: Button
    lateinit var mFinishBtn: Button

    lateinit var zero: ImageView
    lateinit var one: ImageView
    lateinit var two: ImageView
    /**
     * Zero-based index of the current page; onPageSelected keeps it in step with swipes, and the
     * Next button pre-increments it before moving the pager.
     */
    var page = 0
    /**
     * Three dots for the three-page flow and two for the leads flow; updateIndicators walks it by
     * index, so its size must match the adapter's page count.
     */
    lateinit var indicators: Array<ImageView>

    companion object {
        // Kept in the companion so the nested PlaceholderFragment can reach the pager without an
        // activity reference; onCreate assigns it before setting the adapter, so any fragment the
        // adapter creates can find it.
        lateinit var mViewPager: ViewPager
    }

    /**
     * Inflates the layout on the first call and caches the binding, so later calls return the same
     * root. The role test mirrors the one in onCreate, so the inflated layout and the chosen
     * adapter always belong to the same flow.
     */
    override fun getContentViewFromBinding(): View {

        // retrieve role
        val context = baseContext
        val sharedPrefs = context?.getSharedPreferences("br.com.brabeza.revendedor", Context.MODE_PRIVATE)
        // A missing key defaults to "1", the three-page flow; a null preferences object gives "",
        // which falls into the leads flow.
        val roleCustomer = sharedPrefs?.getString("br.com.brabeza.revendedor.user-role","1") ?: ""

        if(binding == null){
            // This local shadows the field; it is copied into this.binding before the root is
            // returned.
            var binding: ViewBinding
            if (roleCustomer == "1" || roleCustomer == "2") {
                binding = ActivityOnboardingBinding.inflate(layoutInflater)
            } else {  // leads
                binding = ActivityOnboardingLeadsBinding.inflate(layoutInflater)
            }
            this.binding = binding
            return this.binding!!.root
        }else{
            return this.binding!!.root
        }

    }

    /**
     * Back does not return to an earlier page; it marks onboarding as seen and goes straight to
     * MainActivity, the same as Skip.
     */
    override fun onBackPressed() {
        SharedPreferencesUtil(baseContext).save("br.com.brabeza.revendedor.onboarding-first-time", "false")
        val intent = Intent(baseContext, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // retrieve role
        val context = baseContext
        val sharedPrefs = context?.getSharedPreferences("br.com.brabeza.revendedor", Context.MODE_PRIVATE)
        val roleCustomer = sharedPrefs?.getString("br.com.brabeza.revendedor.user-role","1") ?: ""

        // Lets content lay out under the status bar while keeping insets stable; the status bar is
        // then tinted with the primary color.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE.or(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_primary)

        // Only one of the two adapter fields is set, so each listener below must dereference the
        // adapter that belongs to its own branch.
        if (roleCustomer == "1" || roleCustomer == "2") {
            mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        } else {  // leads
            mSectionsPagerLeadsAdapter = SectionsPagerLeadsAdapter(supportFragmentManager)
        }

        // These three buttons are looked up in both flows, so both layouts must define these ids.
        mNextBtn = findViewById(R.id.intro_btn_next)
        mSkipBtn = findViewById(R.id.intro_btn_skip)
        mFinishBtn = findViewById(R.id.intro_btn_finish)

        if (roleCustomer == "1" || roleCustomer == "2") {
            zero = findViewById(R.id.intro_indicator_0)
            one = findViewById(R.id.intro_indicator_1)
            two = findViewById(R.id.intro_indicator_2)

            val contentView = findViewById(R.id.main_content) as CoordinatorLayout
            indicators = arrayOf(zero, one, two)

            // The pager is assigned before the adapter is attached because fragments built by the
            // adapter read mViewPager in onCreateView.
            mViewPager = findViewById(R.id.container)
            mViewPager.adapter = mSectionsPagerAdapter
            mViewPager.currentItem = page
            updateIndicators(page)

            val color1 = ContextCompat.getColor(this,R.color.cyan)
            val color2 = ContextCompat.getColor(this,R.color.orange)
            val color3 = ContextCompat.getColor(this,R.color.green)
            val colorList = intArrayOf(color1, color2, color3)
            val evaluator = ArgbEvaluator()
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Blends the color of the current page toward the color of the next page by
                    // the scroll fraction. For example, position 0 at offset 0.5 gives a color
                    // halfway between cyan and orange. On the last page (position 2) the same
                    // color is used for both ends, so index 3 is never read.
                    val colorUpdate = evaluator.evaluate(
                        positionOffset,
                        colorList[position],
                        colorList[if (position == 2) position else position + 1]
                    ) as Int
                }

                // With a count of 3, selecting position 2 hides Skip and Next and shows Finish;
                // positions 0 and 1 do the opposite.
                override fun onPageSelected(position: Int) {
                    page = position
                    updateIndicators(page)
                    mSkipBtn.visibility =
                        if (position == mSectionsPagerAdapter!!.count - 1) View.GONE else View.VISIBLE
                    mNextBtn.visibility =
                        if (position == mSectionsPagerAdapter!!.count - 1) View.GONE else View.VISIBLE
                    mFinishBtn.visibility =
                        if (position == mSectionsPagerAdapter!!.count - 1) View.VISIBLE else View.GONE
                }

                override fun onPageScrollStateChanged(arg0: Int) {
                }
            })

            mNextBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // ++page raises the index before the call, so from page 0 the pager moves to
                    // page 1 with a smooth scroll. Next is hidden on the last page, so the button
                    // never pushes past count - 1.
                    mViewPager.setCurrentItem(++page, true)
                }
            })
            mSkipBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    SharedPreferencesUtil(baseContext).save("br.com.brabeza.revendedor.onboarding-first-time", "false")
                    val intent = Intent(baseContext, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
            mFinishBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Same result as Skip: the flag is saved before MainActivity starts, and
                    // finish() removes this screen from the back stack.
                    SharedPreferencesUtil(baseContext).save("br.com.brabeza.revendedor.onboarding-first-time", "false")
                    val intent = Intent(baseContext, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })

        } else { // leads

            // The leads layout needs only two indicator views, so no third indicator is looked up
            // here.
            zero = findViewById(R.id.intro_indicator_0)
            one = findViewById(R.id.intro_indicator_1)

            val contentView = findViewById(R.id.main_content) as CoordinatorLayout
            indicators = arrayOf(zero, one)

            mViewPager = findViewById(R.id.container)
            mViewPager.adapter = mSectionsPagerLeadsAdapter
            mViewPager.currentItem = page
            updateIndicators(page)

            val color1 = ContextCompat.getColor(this,R.color.cyan)
            val color2 = ContextCompat.getColor(this,R.color.orange)
            val evaluator = ArgbEvaluator()
            // No color blending is done in this flow; only the selection handling below is active.
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    page = position
                    updateIndicators(page)
                    // With a count of 2, position 1 is the last page, so it shows Finish and hides
                    // Skip and Next.
                    mSkipBtn.visibility =
                        if (position == mSectionsPagerLeadsAdapter!!.count - 1) View.GONE else View.VISIBLE
                    mNextBtn.visibility =
                        if (position == mSectionsPagerLeadsAdapter!!.count - 1) View.GONE else View.VISIBLE
                    mFinishBtn.visibility =
                        if (position == mSectionsPagerLeadsAdapter!!.count - 1) View.VISIBLE else View.GONE
                }

                override fun onPageScrollStateChanged(arg0: Int) {
                }
            })

            mNextBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mViewPager.setCurrentItem(++page, true)
                }
            })
            mSkipBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    SharedPreferencesUtil(baseContext).save("br.com.brabeza.revendedor.onboarding-first-time", "false")
                    val intent = Intent(baseContext, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
            mFinishBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    SharedPreferencesUtil(baseContext).save("br.com.brabeza.revendedor.onboarding-first-time", "false")
                    val intent = Intent(baseContext, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
        }
    }

    /**
     * Marks only the dot at the given index as selected. For example, position 1 in the three-page
     * flow gives unselected, selected, unselected. A position outside the array leaves every dot
     * unselected.
     */
    fun updateIndicators(position: Int) {
        for (i in indicators.indices) {
            indicators[i].setBackgroundResource(
                if (i == position) R.drawable.indicator_selected else R.drawable.indicator_unselected
            )
        }
    }


    /**
     * Returns true without inflating anything, so this activity adds no menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * The settings item is consumed with no further action; any other item is passed to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)

    }

    /**
     * Adapter for the two-page leads flow; every page is a PlaceholderFragment that differs only
     * in its arguments.
     */
    inner class SectionsPagerLeadsAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            val fragment = PlaceholderFragment()
            val args = Bundle()
            // Stores a one-based section number: position 0 becomes 1. The fragment subtracts 1 to
            // get back to an array index.
            args.putInt("section_number", position + 1)
            fragment.arguments = args
            return fragment
        }

        override fun getCount(): Int {
            // Show 2 total pages.
            return 2
        }

        /**
         * Any position other than 0 or 1 falls through and returns null.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                0 -> return "SECTION 1"
                1 -> return "SECTION 2"
            }

            return null
        }
    }
    /**
     * Adapter for the three-page flow; it builds pages the same way as the leads adapter, with
     * section numbers 1 to 3.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            val fragment = PlaceholderFragment()
            val args = Bundle()
            args.putInt("section_number", position + 1)
            fragment.arguments = args
            return fragment
        }

        override fun getCount(): Int {
            // Show 3 total pages.
            return 3
        }

        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                0 -> return "SECTION 1"
                1 -> return "SECTION 2"
                2 -> return "SECTION 3"
            }

            return null
        }
    }

    /**
     * A nested class, not an inner one, so it has no activity reference; it reaches the pager only
     * through the companion mViewPager.
     */
    class PlaceholderFragment : Fragment() {

        /**
         * Per-section drawable ids, indexed by section number minus 1; they are filled in
         * onCreateView for the current role.
         */
        var bgs = intArrayOf()
        var static_bgs = intArrayOf()
        var hand_bg = intArrayOf()
        lateinit var img: ImageView
        lateinit var section_static_img: ImageView
        lateinit var section_img_hand: ImageView
        private var pageChangeListener: ViewPager.OnPageChangeListener? = null

        /**
         * Reads the role again on its own. It must reach the same answer as the activity, because
         * the arrays below have three entries or two, and a section number above the array size
         * would index past the end.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            // retrieve role
            val context = requireContext()
            val sharedPrefs = context.getSharedPreferences("br.com.brabeza.revendedor", Context.MODE_PRIVATE)
            val roleCustomer = sharedPrefs?.getString("br.com.brabeza.revendedor.user-role","1") ?: ""

            val rootView = inflater.inflate(R.layout.fragment_onboarding, container, false)

            val textTitle = rootView.findViewById(R.id.section_label) as TextView
            val textContent = rootView.findViewById(R.id.section_content) as TextView

            if (roleCustomer == "1" || roleCustomer == "2") {
                bgs = intArrayOf(
                    R.drawable.ic_ponteiro,
                    R.drawable.ic_balao1,
                    R.drawable.ic_brilho)
                static_bgs = intArrayOf(
                    R.drawable.ic_velocimetro,
                    R.drawable.ic_balao2,
                    R.drawable.ic_mao_cel)
                hand_bg = intArrayOf(
                    R.drawable.ic_avatar_transparente,
                    R.drawable.ic_avatar_transparente,
                    R.drawable.ic_mao
                )

                // The section number picks the title. For example, section 3 gives index 2, which
                // is the third title string; the body text below uses the same index.
                textTitle.setText(
                    arrayOf(
                        getString(R.string.accelerate),
                        getString(R.string.always_with_you),
                        getString(R.string.all_in_your_hands)
                    )[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])
                textContent.setText(
                    arrayOf(
                        getString(R.string.join_other_stores),
                        getString(R.string.answer_your_leads),
                        getString(R.string.control_your_stock)
                    )[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])

                img = rootView.findViewById(R.id.section_img) as ImageView
                section_static_img = rootView.findViewById(R.id.section_static_img) as ImageView
                section_img_hand = rootView.findViewById(R.id.section_img_hand) as ImageView

                img.setBackgroundResource(bgs[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])
                section_static_img.setBackgroundResource(static_bgs[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])
                section_img_hand.setBackgroundResource(hand_bg[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])

                // Sets the starting visibility for each page: page 0 shows both images, page 1
                // hides them until its scale animation runs, and page 2 hides the needle image and
                // the hand until its fade and slide run.
                if (arguments!!.getInt(ARG_SECTION_NUMBER) - 1 == 0) {
                    img.visibility = View.VISIBLE
                    section_static_img.visibility = View.VISIBLE
                }
                if (arguments!!.getInt(ARG_SECTION_NUMBER) - 1 == 1) {
                    img.visibility = View.GONE
                    section_static_img.visibility = View.GONE
                }
                if (arguments!!.getInt(ARG_SECTION_NUMBER) - 1 == 2) {
                    img.visibility = View.GONE
                    section_static_img.visibility = View.VISIBLE
                    section_img_hand.visibility = View.GONE
                }

                // Every fragment adds its own listener to the shared pager, so all of them receive
                // every scroll event. Each branch below checks its own section index so that only
                // the page that just settled animates.
                pageChangeListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // An offset of exactly 0 means the pager has come to rest on this
                        // position. The first page also matches at startup, because the pager
                        // reports scroll position 0.
                        if (position == 0 && positionOffset == 0F && arguments!!.getInt(ARG_SECTION_NUMBER) - 1 == 0) {
                            // Swings the needle through these rotation keyframes, from -80 to 4
                            // degrees, over 2000 ms.
                            val anim = ObjectAnimator.ofFloat(
                                img, "rotation",
                                -80f, -40f, -10f, -5f, 4f
                            )
                            anim.cancel();
                            anim.end() // jumping to the end

                            anim.duration = 2000 // original duration
                            anim.start()
                            // Starts at 2100 ms, just after the 2000 ms swing ends. A repeatCount
                            // of 15 means 16 runs of 200 ms, so the needle wobbles between 0 and 4
                            // degrees for 3200 ms.
                            val anim2 = ObjectAnimator.ofFloat(
                                img, "rotation",
                                0f, 4f, 0f, 4f, 0f
                            )
                            anim2.cancel(); anim2.end() // jumping to the end
                            anim2.startDelay = 2100
                            anim2.repeatCount = 15
                            anim2.duration = 200
                            anim2.start()

                            // Shakes the static image between -1 and 1 degree. It starts at 3100
                            // ms and runs 6 times at 80 ms each, 480 ms in total.
                            val anim3 = ObjectAnimator.ofFloat(
                                section_static_img, "rotation",
                                0f, 1f, 0f, -1f, 0f
                            )
                            anim3.cancel(); anim3.end() // jumping to the end
                            anim3.startDelay = 3100
                            anim3.repeatCount = 5
                            anim3.duration = 80
                            anim3.start()
                        }
                        // Hides both images first so they can grow in from nothing when the second
                        // page settles.
                        if (position == 1 && positionOffset == 0F && arguments!!.getInt(ARG_SECTION_NUMBER) - 1 == 1) {
                            img.visibility = View.GONE
                            section_static_img.visibility = View.GONE

                            val animatorSet = AnimatorSet()
                            // Scales from 0 up to 1.2 over 600 ms, then the next animator settles
                            // from 1.2 to 1 over 300 ms, which gives an overshoot pop;
                            // after(firstAnim) makes the settle run second.
                            val firstAnim = ValueAnimator.ofFloat(0f, 1.2f)
                            firstAnim.duration = 600
                            firstAnim.interpolator = AccelerateDecelerateInterpolator()
                            firstAnim.addUpdateListener {
                                img.run {
                                    // If the animated value is null the scale falls back to 0,
                                    // which keeps the view collapsed instead of failing the cast.
                                    val progress: Float = it.animatedValue as Float?
                                        ?: 0f
                                    scaleY = progress
                                    scaleX = progress
                                }
                            }
                            val secondAnim = ValueAnimator.ofFloat(1.2f, 1f)
                            secondAnim.duration = 300
                            secondAnim.interpolator = AccelerateDecelerateInterpolator()
                            secondAnim.addUpdateListener {
                                img.run {
                                    val progress: Float = it.animatedValue as Float?
                                        ?: 0f
                                    scaleY = progress
                                    scaleX = progress
                                }
                            }
                            animatorSet.play(firstAnim)
                            animatorSet.play(secondAnim).after(firstAnim)
                            animatorSet.start()
                            img.visibility = View.VISIBLE

                            // The static image is given a 500 ms start delay, so it pops after the
                            // first image has begun growing.
                            val firstAnimStatic = ValueAnimator.ofFloat(0f, 1.2f)
                            firstAnimStatic.startDelay = 500
                            firstAnimStatic.duration = 600
                            firstAnimStatic.interpolator = AccelerateDecelerateInterpolator()
                            firstAnimStatic.addUpdateListener {
                                section_static_img.run {
                                    val progress: Float = it.animatedValue as Float?
                                        ?: 0f
                                    scaleY = progress
                                    scaleX = progress
                                    // Visibility is set inside the update callback, so the image
                                    // appears only once its scale animation starts producing
                                    // frames.
                                    visibility = View.VISIBLE
                                }
                            }
                            val secondAnimStatic = ValueAnimator.ofFloat(1.2f, 1f)
                            secondAnimStatic.duration = 300
                            secondAnimStatic.interpolator = AccelerateDecelerateInterpolator()
                            secondAnimStatic.addUpdateListener {
                                section_static_img.run {
                                    val progress: Float = it.animatedValue as Float?
                                        ?: 0f
                                    scaleY = progress
                                    scaleX = progress
                                }
                            }
                            animatorSet.play(firstAnimStatic)
                            animatorSet.play(secondAnimStatic).after(firstAnimStatic)
                            animatorSet.start()
                        }
                        // On the third page both image views start hidden, and here they are shown
                        // with their own animations.
                        if (position == 2 && positionOffset == 0F && arguments!!.getInt(ARG_SECTION_NUMBER) - 1 == 2) {
                            var animDuration =
                                200; var startOffset = 1_000; var animCount = 5
                            // A fade from transparent to opaque lasting 200 ms that begins after a
                            // 1000 ms offset. A repeatCount of 5 plays it 6 times.
                            val anim = AlphaAnimation(0.0f, 1.0f)
                            anim.cancel()
                            anim.duration = animDuration.toLong()
                            anim.repeatCount = animCount.toInt()
                            anim.startOffset = startOffset.toLong()
                            img.startAnimation(anim)
                            img.visibility = View.VISIBLE

                            // Loads the down_to_mid animation for the hand, then overrides its
                            // duration to 600 ms regardless of the value in the resource.
                            val animHand = AnimationUtils.loadAnimation(
                                this@PlaceholderFragment.context,
                                R.anim.down_to_mid
                            )
                            animHand.duration = 600
                            section_img_hand.startAnimation(animHand)
                            section_img_hand.visibility = View.VISIBLE

                        }
                    }

                    override fun onPageSelected(position: Int) {
                    }
                }
                mViewPager.addOnPageChangeListener(pageChangeListener!!)

            } else { // leads
                // Only two sections exist in the leads flow, so each drawable array holds two
                // entries, and no hand drawable array is filled.
                bgs = intArrayOf(
                    R.drawable.ic_ponteiro,
                    R.drawable.ic_balao1)
                static_bgs = intArrayOf(
                    R.drawable.ic_velocimetro,
                    R.drawable.ic_balao2)

                // Section numbers here are 1 or 2, giving index 0 or 1 into these two-item arrays.
                textTitle.setText(
                    arrayOf(
                        getString(R.string.accelerate),
                        getString(R.string.always_with_you)
                    )[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])
                textContent.setText(
                    arrayOf(
                        getString(R.string.join_other_stores),
                        getString(R.string.answer_your_leads)
                    )[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])

                img = rootView.findViewById(R.id.section_img) as ImageView
                section_static_img = rootView.findViewById(R.id.section_static_img) as ImageView
                img.setBackgroundResource(bgs[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])
                section_static_img.setBackgroundResource(static_bgs[arguments!!.getInt(ARG_SECTION_NUMBER) - 1])
                // The hand view exists in the shared fragment layout but is always hidden in the
                // leads flow.
                section_img_hand = rootView.findViewById(R.id.section_img_hand) as ImageView
                section_img_hand.visibility = View.GONE

                // Runs the same first-page and second-page animations as the three-page flow;
                // there is no third-page branch, because the leads adapter never creates a third
                // section.
                pageChangeListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        if (position == 0 && positionOffset == 0F && arguments!!.getInt(ARG_SECTION_NUMBER) - 1 == 0) {
                            val anim = ObjectAnimator.ofFloat(
                                img, "rotation",
                                -80f, -40f, -10f, -5f, 4f
                            )
                            anim.cancel(); anim.end() // jumping to the end
                            anim.duration = 2000 // original duration
                            anim.start()

                            val anim2 = ObjectAnimator.ofFloat(
                                img, "rotation",
                                0f, 4f, 0f, 4f, 0f
                            )
                            anim2.cancel(); anim2.end() // jumping to the end
                            anim2.startDelay = 2100
                            anim2.repeatCount = 15
                            anim2.duration = 200
                            anim2.start()

                            val anim3 = ObjectAnimator.ofFloat(
                                section_static_img, "rotation",
                                0f, 1f, 0f, -1f, 0f
                            )
                            anim3.cancel()
                            anim3.end() // jumping to the end
                            anim3.startDelay = 3100
                            anim3.repeatCount = 5
                            anim3.duration = 80
                            anim3.start()
                        }
                        if (position == 1 && positionOffset == 0F && arguments!!.getInt(ARG_SECTION_NUMBER) - 1 == 1) {
                            img.visibility = View.GONE
                            section_static_img.visibility = View.GONE

                            val animatorSet = AnimatorSet()
                            val firstAnim = ValueAnimator.ofFloat(0f, 1.2f)
                            firstAnim.duration = 600
                            firstAnim.interpolator = AccelerateDecelerateInterpolator()
                            firstAnim.addUpdateListener {
                                img.run {
                                    val progress: Float = it.animatedValue as Float?
                                        ?: 0f
                                    scaleY = progress
                                    scaleX = progress
                                }
                            }
                            val secondAnim = ValueAnimator.ofFloat(1.2f, 1f)
                            secondAnim.duration = 300
                            secondAnim.interpolator = AccelerateDecelerateInterpolator()
                            secondAnim.addUpdateListener {
                                img.run {
                                    val progress: Float = it.animatedValue as Float?
                                        ?: 0f
                                    scaleY = progress
                                    scaleX = progress
                                }
                            }
                            animatorSet.play(firstAnim)
                            animatorSet.play(secondAnim).after(firstAnim)
                            animatorSet.start()
                            img.visibility = View.VISIBLE

                            val firstAnimStatic = ValueAnimator.ofFloat(0f, 1.2f)
                            firstAnimStatic.startDelay = 500
                            firstAnimStatic.duration = 600
                            firstAnimStatic.interpolator = AccelerateDecelerateInterpolator()
                            firstAnimStatic.addUpdateListener {
                                section_static_img.run {
                                    val progress: Float = it.animatedValue as Float?
                                        ?: 0f
                                    scaleY = progress
                                    scaleX = progress
                                    visibility = View.VISIBLE
                                }
                            }
                            val secondAnimStatic = ValueAnimator.ofFloat(1.2f, 1f)
                            secondAnimStatic.duration = 300
                            secondAnimStatic.interpolator = AccelerateDecelerateInterpolator()
                            secondAnimStatic.addUpdateListener {
                                section_static_img.run {
                                    val progress: Float = it.animatedValue as Float?
                                        ?: 0f
                                    scaleY = progress
                                    scaleX = progress
                                }
                            }
                            animatorSet.play(firstAnimStatic)
                            animatorSet.play(secondAnimStatic).after(firstAnimStatic)
                            animatorSet.start()
                        }
                    }
                    override fun onPageSelected(position: Int) {
                    }
                }
                mViewPager.addOnPageChangeListener(pageChangeListener!!)

            }
            return rootView
        }

        override fun onDestroyView() {
            pageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
            pageChangeListener = null
            super.onDestroyView()
        }

        /**
         * Must match the "section_number" key that both adapters write. If it differs, getInt
         * returns 0, the index becomes -1, and every array lookup in onCreateView fails.
         */
        companion object {
            /**
             * The fragment argument representing the section number for a fragment.
             */
            private val ARG_SECTION_NUMBER = "section_number"
        }
    }

    /**
     * The base hook is overridden with an empty body, so no analytics call is made from here.
     */
    override fun sendAnalyticsOnStart() {
    }
}
