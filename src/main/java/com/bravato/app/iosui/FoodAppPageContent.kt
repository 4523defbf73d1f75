/*
 * Renders one page of the food app, chosen by an integer index, and holds the actions that change
 * state on those pages. FoodAppPageContent is a three-argument function taking the index, a
 * Composer and change bits. It receives the shared MutableState holders at construction, reads
 * their current values on each composition, and passes them to HomeScreen, PlanScreen,
 * ExerciseScreen or MeScreen along with callbacks cached in the composer's remember slots. The
 * holders are shared by reference, so a callback that writes overlayState, tabState or a consumed
 * set recomposes every reader of that holder. The companion object exposes named entry points, and
 * each one forwards to a private implementation that writes one or two of the same holders or
 * reloads the profile from the KVStore.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bravato.app.data.remote.Account
import com.bravato.app.data.KVStore
import com.bravato.app.data.UserProfile
import com.bravato.app.store.ProfileStore
import com.bravato.app.store.clearAllUserStores
import e2.N_2

/**
 * Holds no state of its own, because every field is a holder owned by the caller. The same
 * instance can therefore be invoked for each index, and all pages share one overlay, tab, profile
 * and reload counter. The companion writes overlay codes from 1 to 8, and the return holders keep
 * the code that was showing before a jump.
 */
internal class FoodAppPageContent(
    private val kvStore: KVStore,
    private val profileState: MutableState<UserProfile>,
    private val reloadKeyState: MutableState<Int>,
    private val consumedExercisesState: MutableState<Set<String>>,
    private val consumedFoodsState: MutableState<Set<String>>,
    private val overlayState: MutableState<Int>,
    private val profileReturnState: MutableState<Int>,
    private val tabState: MutableState<Int>,
    private val cameraLayerState: MutableState<Boolean>,
    private val accountState: MutableState<Account?>,
    private val privacyReturnState: MutableState<Int>,
) : Function3<Int, Composer, Int, Unit> {
    /**
     * Composes the page for index inside one replace group per branch. Index 0 is HomeScreen, 1 is
     * PlanScreen and 2 is ExerciseScreen. Every other value, including 3, negatives and larger
     * numbers, falls through to MeScreen.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(index: Int, composer: Composer, changedBits: Int) {
        // dirty starts as the caller's change bits and gains the composer's own verdict on index
        // when the caller did not supply one.
        var dirty = changedBits
        // The two bits under mask 0x6 say whether index is already known to be changed (4) or
        // unchanged (2). Zero means unknown, so the composer compares index with the value it
        // stored at the last composition.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or if (composer.changed(index)) 4 else 2
        }
        // Skips the body only when index is reported unchanged (bit 0x2), bit 0x10 is set, bit 0x1
        // is clear and the composer allows skipping. For example, dirty 0x12 skips, while 0x14 or
        // 0x13 composes again. skipToGroupEnd keeps the previous output, and nothing below runs,
        // including the trace calls.
        if ((dirty and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Trace start and end are paired through the same isTraceInProgress check. Every path that
        // starts a trace reaches a traceEventEnd, either inside a branch or at the bottom.
        if (isTraceInProgress()) {
            traceEventStart(
                1942907694,
                dirty,
                -1,
                "com.bravato.app.iosui.FoodAppContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FoodApp.kt:250)"
            )
        }
        // Home page: the profile, reload counter and both consumed sets are read as values here,
        // so a write to any of those holders recomposes this branch.
        if (index == 0) {
            composer.startReplaceGroup(-1110871641)
            val store = kvStore
            val profile = profileState.value
            val reload = reloadKeyState.value
            val exercises = consumedExercisesState.value
            composer.startReplaceGroup(-1110864077)
            val exercisesState = consumedExercisesState
            // Each callback is built once and cached in the composer slot. Later compositions
            // return the stored object, so HomeScreen receives the same instance and is not
            // recomposed just because a new lambda was created. The cast below relies on this
            // group key having filled the slot.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue == Composer.Empty) {
                val userFn = StateUpdater(exercisesState, 6)
                composer.updateRememberedValue(userFn)
                rememberedValue = userFn
            }
            val onLogConsumed = rememberedValue as (String) -> Unit
            composer.endReplaceGroup()
            val foods = consumedFoodsState.value
            composer.startReplaceGroup(-1110859253)
            val foodsState = consumedFoodsState
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 == Composer.Empty) {
                val userFn2 = StateUpdater(foodsState, 7)
                composer.updateRememberedValue(userFn2)
                rememberedValue2 = userFn2
            }
            val onLogFoodConsumed = rememberedValue2 as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1110856627)
            val overlay = overlayState
            val profileReturn = profileReturnState
            var rememberedValue3 = composer.rememberedValue()
            if (rememberedValue3 == Composer.Empty) {
                // This callback takes both overlayState and profileReturnState, unlike the
                // single-holder callbacks around it.
                val userFn3 = StatePairThunk(overlay, profileReturn, 1)
                composer.updateRememberedValue(userFn3)
                rememberedValue3 = userFn3
            }
            val onProfile = rememberedValue3 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1110854064)
            val planTab = tabState
            var rememberedValue4 = composer.rememberedValue()
            if (rememberedValue4 == Composer.Empty) {
                // onPlan and onMe both wrap tabState and differ only in the integer passed to
                // StateSupplier.
                val userFn4 = StateSupplier(planTab, 2)
                composer.updateRememberedValue(userFn4)
                rememberedValue4 = userFn4
            }
            val onPlan = rememberedValue4 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1110852272)
            val meTab = tabState
            var rememberedValue5 = composer.rememberedValue()
            if (rememberedValue5 == Composer.Empty) {
                val userFn5 = StateSupplier(meTab, 3)
                composer.updateRememberedValue(userFn5)
                rememberedValue5 = userFn5
            }
            val onMe = rememberedValue5 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1110850444)
            val exOverlay = overlayState
            var rememberedValue6 = composer.rememberedValue()
            if (rememberedValue6 == Composer.Empty) {
                val userFn6 = StateSupplier(exOverlay, 4)
                composer.updateRememberedValue(userFn6)
                rememberedValue6 = userFn6
            }
            val onExercises = rememberedValue6 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1110848524)
            val foodOverlay = overlayState
            var rememberedValue7 = composer.rememberedValue()
            if (rememberedValue7 == Composer.Empty) {
                val userFn7 = StateSupplier(foodOverlay, 5)
                composer.updateRememberedValue(userFn7)
                rememberedValue7 = userFn7
            }
            val onFoodDetail = rememberedValue7 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1110846413)
            // Callbacks that capture the KVStore are rebuilt when a different store instance
            // arrives, so the cached callback holds the current store. Callbacks that capture only
            // holders are keyed on nothing and stay as first built.
            val changed = composer.changedInstance(kvStore)
            val profStore = kvStore
            val profilePair = profileState
            val reloadPair = reloadKeyState
            var rememberedValue8 = composer.rememberedValue()
            if (changed || rememberedValue8 == Composer.Empty) {
                val userFn8 = StoreStateSupplier(profStore, profilePair, reloadPair, 0)
                composer.updateRememberedValue(userFn8)
                rememberedValue8 = userFn8
            }
            val onProfileLoad = rememberedValue8 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1110840327)
            val cameraState = cameraLayerState
            var rememberedValue9 = composer.rememberedValue()
            if (rememberedValue9 == Composer.Empty) {
                val userFn9 = StateUpdater(cameraState, 8)
                composer.updateRememberedValue(userFn9)
                rememberedValue9 = userFn9
            }
            // The Boolean callback receives visibility changes and is backed by cameraLayerState.
            val onLogVisibleChange = rememberedValue9 as (Boolean) -> Unit
            composer.endReplaceGroup()
            // The trailing integers are the change and default masks that the Compose runtime
            // expects after the composer. Adding or reordering HomeScreen parameters changes what
            // they must encode.
            HomeScreen(
                store,
                profile,
                reload,
                exercises,
                onLogConsumed,
                foods,
                onLogFoodConsumed,
                onProfile,
                onPlan,
                onMe,
                onExercises,
                onFoodDetail,
                onProfileLoad,
                onLogVisibleChange,
                composer,
                920150016,
                3126,
                0
            )
            // Closes the group opened for index 0. The nested callback groups were already closed
            // one by one, so the start and end calls balance.
            composer.endReplaceGroup()
        } else {
            // The branches nest as "not 1" and then "not 2". Index 1 therefore falls through to
            // the PlanScreen code at the end of this else, and index 2 to the ExerciseScreen code
            // just above it.
            if (index != 1) {
                if (index != 2) {
                    // Me page, used for every index other than 0, 1 and 2. It reads the profile
                    // and the current account, which is null after logout.
                    composer.startReplaceGroup(-1110820103)
                    val store2 = kvStore
                    val profile2 = profileState.value
                    val account = accountState.value
                    composer.startReplaceGroup(-1110814867)
                    val changed3 = composer.changedInstance(kvStore)
                    val dataStore = kvStore
                    val accountAccount = accountState
                    var rememberedValue11 = composer.rememberedValue()
                    // The logout callback is keyed on the store like the profile callbacks,
                    // because it captures kvStore along with accountState.
                    if (changed3 || rememberedValue11 == Composer.Empty) {
                        val userFn11 = StoreStateThunk(dataStore, accountAccount, 0)
                        composer.updateRememberedValue(userFn11)
                        rememberedValue11 = userFn11
                    }
                    val onLogOut = rememberedValue11 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1110811212)
                    val pOverlay = overlayState
                    var rememberedValue12 = composer.rememberedValue()
                    if (rememberedValue12 == Composer.Empty) {
                        val userFn12 = StateSupplier(pOverlay, 6)
                        composer.updateRememberedValue(userFn12)
                        rememberedValue12 = userFn12
                    }
                    val onPrivacy = rememberedValue12 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1110809325)
                    val changed4 = composer.changedInstance(kvStore)
                    val saveStore = kvStore
                    val saveProfile = profileState
                    val saveReload = reloadKeyState
                    var rememberedValue13 = composer.rememberedValue()
                    if (changed4 || rememberedValue13 == Composer.Empty) {
                        // Uses the same StoreStateSupplier type as the home page's profile-load
                        // callback, but with a different integer argument and its own cached slot.
                        val userFn13 = StoreStateSupplier(saveStore, saveProfile, saveReload, 1)
                        composer.updateRememberedValue(userFn13)
                        rememberedValue13 = userFn13
                    }
                    val onSave = rememberedValue13 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1110803411)
                    val savePrivacyOverlay = overlayState
                    val savePrivacyReturn = privacyReturnState
                    var rememberedValue14 = composer.rememberedValue()
                    if (rememberedValue14 == Composer.Empty) {
                        // Captures privacyReturnState rather than profileReturnState, so the
                        // privacy and profile return codes are kept apart.
                        val userFn14 = StatePairThunk(savePrivacyOverlay, savePrivacyReturn, 3)
                        composer.updateRememberedValue(userFn14)
                        rememberedValue14 = userFn14
                    }
                    val onBackPrivacy = rememberedValue14 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1110800659)
                    val backOverlay = overlayState
                    val backReturn = profileReturnState
                    var rememberedValue15 = composer.rememberedValue()
                    if (rememberedValue15 == Composer.Empty) {
                        val userFn15 = StatePairThunk(backOverlay, backReturn, 4)
                        composer.updateRememberedValue(userFn15)
                        rememberedValue15 = userFn15
                    }
                    val onBack = rememberedValue15 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1110797900)
                    val accountOverlay = overlayState
                    var rememberedValue16 = composer.rememberedValue()
                    if (rememberedValue16 == Composer.Empty) {
                        val userFn16 = StateSupplier(accountOverlay, 7)
                        composer.updateRememberedValue(userFn16)
                        rememberedValue16 = userFn16
                    }
                    val onAccount = rememberedValue16 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1110795980)
                    val backAccountOverlay = overlayState
                    var rememberedValue17 = composer.rememberedValue()
                    if (rememberedValue17 == Composer.Empty) {
                        val userFn17 = StateSupplier(backAccountOverlay, 8)
                        composer.updateRememberedValue(userFn17)
                        rememberedValue17 = userFn17
                    }
                    val onBackAccount = rememberedValue17 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1110794028)
                    val planOverlay = overlayState
                    var rememberedValue18 = composer.rememberedValue()
                    if (rememberedValue18 == Composer.Empty) {
                        val userFn18 = StateSupplier(planOverlay, 9)
                        composer.updateRememberedValue(userFn18)
                        rememberedValue18 = userFn18
                    }
                    val onOpenPlanTab = rememberedValue18 as () -> Unit
                    composer.endReplaceGroup()
                    MeScreen(
                        store2,
                        profile2,
                        account,
                        onLogOut,
                        onPrivacy,
                        onSave,
                        onBackPrivacy,
                        onBack,
                        onAccount,
                        onBackAccount,
                        onOpenPlanTab,
                        composer,
                        920150016,
                        6,
                        0
                    )
                    // This branch ends its own trace and returns here, so the shared trace end at
                    // the bottom is not reached a second time.
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                        return
                    }
                    return
                }
                // Exercise page for index 2 receives only the store and the current profile. The
                // default mask 4 marks the third parameter, so ExerciseScreen uses its own default
                // in place of the null passed there.
                composer.startReplaceGroup(-1110826104)
                ExerciseScreen(kvStore, profileState.value, null, composer, 0, 4)
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                    return
                }
                return
            }
            // Plan page for index 1: reads the profile and the reload counter as values and
            // supplies two cached callbacks.
            composer.startReplaceGroup(-1110837549)
            val planStore = kvStore
            val planProfile = profileState.value
            val planReload = reloadKeyState.value
            composer.startReplaceGroup(-1110831603)
            val planProfileOverlay = overlayState
            val planProfileReturn = profileReturnState
            var rememberedValue19 = composer.rememberedValue()
            if (rememberedValue19 == Composer.Empty) {
                // Has its own slot and integer argument, separate from the home page's profile
                // callback, although it captures the same two holders.
                val userFn19 = StatePairThunk(planProfileOverlay, planProfileReturn, 2)
                composer.updateRememberedValue(userFn19)
                rememberedValue19 = userFn19
            }
            val onOpenProfile = rememberedValue19 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1110828679)
            val planCameraState = cameraLayerState
            var rememberedValue20 = composer.rememberedValue()
            if (rememberedValue20 == Composer.Empty) {
                // Mirrors the home page's camera callback, with its own slot and a different
                // integer argument.
                val userFn20 = StateUpdater(planCameraState, 9)
                composer.updateRememberedValue(userFn20)
                rememberedValue20 = userFn20
            }
            val onLogVisibleChange2 = rememberedValue20 as (Boolean) -> Unit
            composer.endReplaceGroup()
            PlanScreen(
                planStore,
                planProfile,
                planReload,
                onOpenProfile,
                onLogVisibleChange2,
                composer,
                0x6C00,
                0
            )
            composer.endReplaceGroup()
        }
        // Reached only by the home and plan branches, because the other two have already ended
        // their trace.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Each public function forwards to a private Impl that writes holders directly. Several pairs
     * perform identical writes: loadProfileAndReload and reloadProfileAndBump,
     * setCameraLayerVisible and setOverlayFlag, and the three functions that record the return
     * code and then select 4.
     */
    public companion object {
        public fun logOut(kVStore: KVStore, accountState: MutableState<Account?>) {
            logOutImpl(kVStore, accountState)
        }

        public fun selectScreen5(overlayState: MutableState<Int>) {
            selectScreen5Impl(overlayState)
        }

        public fun selectScreen6(overlayState: MutableState<Int>) {
            selectScreen6Impl(overlayState)
        }

        public fun selectScreen2(overlayState: MutableState<Int>) {
            selectScreen2Impl(overlayState)
        }

        public fun selectPlanTab2(tabState: MutableState<Int>) {
            selectPlanTab2Impl(tabState)
        }

        public fun loadProfileAndReload(kVStore: KVStore, profileState: MutableState<UserProfile>, reloadKeyState: MutableState<Int>) {
            loadProfileAndReloadImpl(kVStore, profileState, reloadKeyState)
        }

        public fun selectScreen4AndCopyAccount(overlayState: MutableState<Int>, profileReturnState: MutableState<Int>) {
            selectScreen4AndCopyAccountImpl(overlayState, profileReturnState)
        }

        public fun selectScreen8(overlayState: MutableState<Int>) {
            selectScreen8Impl(overlayState)
        }

        public fun addConsumedFood(consumedFoodsState: MutableState<Set<String>>, name: String) {
            addConsumedFoodImpl(consumedFoodsState, name)
        }

        public fun selectScreen7(overlayState: MutableState<Int>) {
            selectScreen7Impl(overlayState)
        }

        public fun setCameraLayerVisible(cameraLayerState: MutableState<Boolean>, visible: Boolean) {
            setCameraLayerVisibleImpl(cameraLayerState, visible)
        }

        public fun saveProfileAndSelect3(overlayState: MutableState<Int>, privacyReturnState: MutableState<Int>) {
            saveProfileAndSelect3Impl(overlayState, privacyReturnState)
        }

        public fun reloadProfileAndBump(kVStore: KVStore, profileState: MutableState<UserProfile>, reloadKeyState: MutableState<Int>) {
            reloadProfileAndBumpImpl(kVStore, profileState, reloadKeyState)
        }

        public fun setOverlayFlag(cameraLayerState: MutableState<Boolean>, visible: Boolean) {
            setOverlayFlagImpl(cameraLayerState, visible)
        }

        public fun selectPlanTab1(tabState: MutableState<Int>) {
            selectPlanTab1Impl(tabState)
        }

        public fun addConsumedExercise(consumedExercisesState: MutableState<Set<String>>, name: String) {
            addConsumedExerciseImpl(consumedExercisesState, name)
        }

        public fun copyProfileAndSelect4(overlayState: MutableState<Int>, profileReturnState: MutableState<Int>) {
            copyProfileAndSelect4Impl(overlayState, profileReturnState)
        }

        public fun copyAccountAndSelect4(overlayState: MutableState<Int>, profileReturnState: MutableState<Int>) {
            copyAccountAndSelect4Impl(overlayState, profileReturnState)
        }

        public fun selectOverlay1(overlayState: MutableState<Int>) {
            selectOverlay1Impl(overlayState)
        }

        /**
         * Assigns a whole new set rather than changing the old one, because MutableState only
         * notices assignment. The new set is whatever N_2.b returns for name and the current set.
         */
        private fun addConsumedExerciseImpl(consumedExercisesState: MutableState<Set<String>>, name: String) {
            consumedExercisesState.value = N_2.b(name, consumedExercisesState.value)
        }

        /**
         * Order matters here: every user store in kVStore is cleared before the account becomes
         * null, so a reader reacting to the null account finds the stores already emptied.
         */
        private fun logOutImpl(kVStore: KVStore, accountState: MutableState<Account?>) {
            clearAllUserStores(kVStore)
            accountState.value = null
        }

        /**
         * Plain overlay selectors like this one overwrite the code without saving the previous
         * one.
         */
        private fun selectScreen5Impl(overlayState: MutableState<Int>) {
            overlayState.value = 5
        }

        private fun selectScreen6Impl(overlayState: MutableState<Int>) {
            overlayState.value = 6
        }

        private fun selectScreen2Impl(overlayState: MutableState<Int>) {
            overlayState.value = 2
        }

        /**
         * Tab codes are separate from overlay codes: selectPlanTab1 and selectPlanTab2 write 1 and
         * 2 to tabState only.
         */
        private fun selectPlanTab2Impl(tabState: MutableState<Int>) {
            tabState.value = 2
        }

        /**
         * Loads the profile and then increments the reload counter, for example from 3 to 4.
         * Readers keyed on the counter see a change even when the loaded profile compares equal to
         * the old one.
         */
        private fun loadProfileAndReloadImpl(kVStore: KVStore, profileState: MutableState<UserProfile>, reloadKeyState: MutableState<Int>) {
            profileState.value = ProfileStore.load(kVStore)
            // At Int.MAX_VALUE the addition wraps to Int.MIN_VALUE, which still differs from the
            // previous value.
            reloadKeyState.value = reloadKeyState.value + 1
        }

        private fun selectScreen4AndCopyAccountImpl(overlayState: MutableState<Int>, profileReturnState: MutableState<Int>) {
            // Records the overlay code showing now before switching. For example, overlay 5 leaves
            // profileReturnState at 5 and overlay at 4, and if the overlay is already 4 the return
            // code becomes 4. Swapping the two writes would record 4 instead of the previous code.
            profileReturnState.value = overlayState.value
            overlayState.value = 4
        }

        private fun selectScreen8Impl(overlayState: MutableState<Int>) {
            overlayState.value = 8
        }

        private fun addConsumedFoodImpl(consumedFoodsState: MutableState<Set<String>>, name: String) {
            consumedFoodsState.value = N_2.b(name, consumedFoodsState.value)
        }

        private fun selectScreen7Impl(overlayState: MutableState<Int>) {
            overlayState.value = 7
        }

        private fun setCameraLayerVisibleImpl(cameraLayerState: MutableState<Boolean>, visible: Boolean) {
            cameraLayerState.value = visible
        }

        /**
         * Same pattern using privacyReturnState and code 3: from overlay 6, privacyReturnState
         * becomes 6 and the overlay becomes 3.
         */
        private fun saveProfileAndSelect3Impl(overlayState: MutableState<Int>, privacyReturnState: MutableState<Int>) {
            privacyReturnState.value = overlayState.value
            overlayState.value = 3
        }

        /**
         * Performs the same two writes as loadProfileAndReloadImpl, in the same order: the profile
         * first, then the counter.
         */
        private fun reloadProfileAndBumpImpl(kVStore: KVStore, profileState: MutableState<UserProfile>, reloadKeyState: MutableState<Int>) {
            profileState.value = ProfileStore.load(kVStore)
            reloadKeyState.value = reloadKeyState.value + 1
        }

        /**
         * Writes cameraLayerState, exactly as setCameraLayerVisibleImpl does.
         */
        private fun setOverlayFlagImpl(cameraLayerState: MutableState<Boolean>, visible: Boolean) {
            cameraLayerState.value = visible
        }

        private fun selectPlanTab1Impl(tabState: MutableState<Int>) {
            tabState.value = 1
        }

        /**
         * Identical to selectScreen4AndCopyAccountImpl, with the return code recorded before the
         * overlay is set to 4.
         */
        private fun copyProfileAndSelect4Impl(overlayState: MutableState<Int>, profileReturnState: MutableState<Int>) {
            profileReturnState.value = overlayState.value
            overlayState.value = 4
        }

        /**
         * Also identical to selectScreen4AndCopyAccountImpl, with the same order of writes.
         */
        private fun copyAccountAndSelect4Impl(overlayState: MutableState<Int>, profileReturnState: MutableState<Int>) {
            profileReturnState.value = overlayState.value
            overlayState.value = 4
        }

        /**
         * Sets overlay code 1 and records no return code, so profileReturnState and
         * privacyReturnState keep their earlier values.
         */
        private fun selectOverlay1Impl(overlayState: MutableState<Int>) {
            overlayState.value = 1
        }
    }
}
