/*
 * Renders fixed text and screen content for the app's Compose screens: each static instance
 * carries one index, and invoke switches on it to emit one Text, a run of FeatureItem cards, or
 * the privacy screen. Every case follows the same order: unbox the changed flags, skip when
 * Compose allows it, open a trace event if tracing is on, emit the content, close the trace, and
 * return Unit. Instances hold no state but the index, so one static instance can be passed
 * wherever that content is needed. Any index outside 0 to 23 renders the account-deletion warning.
 */
package app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Unit;
import app.functions.TwoArgFunction;

/**
 * 多个 ComposableSingletons 中的二参 lambda (Composer, changed) 合并到一个类里，由 switchIndex 选择执行哪一段。
 *  除 AppRoot lambda-10 与 FeatureIntroScreen 的功能卡外，内容都是单个 Text。
 */
public final class ComposeLambdaDispatcher implements TwoArgFunction {

    /* ===== AppRoot（lambda-10）===== */
    public static final ComposeLambdaDispatcher appRootContent = new ComposeLambdaDispatcher(0);

    /* ===== AppRoot 各 Text 小段（lambda-12/15/17/3/5/7/9）===== */
    public static final ComposeLambdaDispatcher recognitionFailedLabel = new ComposeLambdaDispatcher(1); // lambda-12 "识别失败"
    /**
     * Each constant's index picks the case in invoke that renders the text named in its trailing
     * comment. Renumbering a constant or a case without the other silently swaps what a screen
     * shows, and the compiler does not catch it.
     */
    public static final ComposeLambdaDispatcher newVersionLabel        = new ComposeLambdaDispatcher(2); // lambda-15 "发现新版本"
    public static final ComposeLambdaDispatcher packagedProductLabel   = new ComposeLambdaDispatcher(3); // lambda-17 "检测到包装商品"
    public static final ComposeLambdaDispatcher calorieLabel           = new ComposeLambdaDispatcher(4); // lambda-3 "热量"
    public static final ComposeLambdaDispatcher planLabel              = new ComposeLambdaDispatcher(5); // lambda-5 "计划"
    public static final ComposeLambdaDispatcher exerciseLabel          = new ComposeLambdaDispatcher(6); // lambda-7 "运动"
    public static final ComposeLambdaDispatcher myTabLabel             = new ComposeLambdaDispatcher(7); // lambda-9 "我的"

    /* ===== FeatureIntroScreen：featureItem 各卡（lambda-2/3/4/5）===== */
    public static final ComposeLambdaDispatcher featureIntroCards   = new ComposeLambdaDispatcher(8);  // lambda-2 智能饮食推荐
    /**
     * Indices 8 to 11 each emit several FeatureItem cards instead of one Text. Indices 8, 9 and 10
     * emit three cards each, and index 11 emits four.
     */
    public static final ComposeLambdaDispatcher featureScanCards    = new ComposeLambdaDispatcher(9);  // lambda-3 AI 拍照识别
    public static final ComposeLambdaDispatcher featureReportCards  = new ComposeLambdaDispatcher(10); // lambda-4 近 7 天报告
    public static final ComposeLambdaDispatcher featureFeedbackCards= new ComposeLambdaDispatcher(11); // lambda-5 问题反馈

    /* ===== FeedbackScreen（lambda-1/3/4/5/6）===== */
    public static final ComposeLambdaDispatcher feedbackTitleLabel   = new ComposeLambdaDispatcher(12); // lambda-1 问题反馈
    /**
     * Indices 12 to 16 are plain single-Text labels and hints. Each differs from the others only
     * in its string literal and trace identity.
     */
    public static final ComposeLambdaDispatcher feedbackContentLabel = new ComposeLambdaDispatcher(13); // lambda-3 反馈内容
    public static final ComposeLambdaDispatcher feedbackContentHint  = new ComposeLambdaDispatcher(14); // lambda-4 遇到的问题或建议…
    public static final ComposeLambdaDispatcher contactMethodLabel   = new ComposeLambdaDispatcher(15); // lambda-5 联系方式（选填）
    public static final ComposeLambdaDispatcher contactHintLabel     = new ComposeLambdaDispatcher(16); // lambda-6 微信号 / 邮箱…

    /* ===== ProfileScreen（lambda-2/3/4/5/6/7/8）===== */
    public static final ComposeLambdaDispatcher ageLabel            = new ComposeLambdaDispatcher(17); // lambda-2 年龄
    /**
     * Indices 17 to 23 are plain single-Text field labels. Their cases share the call shape of the
     * other plain Text cases.
     */
    public static final ComposeLambdaDispatcher heightLabel         = new ComposeLambdaDispatcher(18); // lambda-3 身高 cm
    public static final ComposeLambdaDispatcher weightLabel         = new ComposeLambdaDispatcher(19); // lambda-4 体重 kg
    public static final ComposeLambdaDispatcher bodyFatLabel        = new ComposeLambdaDispatcher(20); // lambda-5 体脂率%（选填）
    public static final ComposeLambdaDispatcher lastPeriodDateLabel = new ComposeLambdaDispatcher(21); // lambda-6 末次经期开始日 (YYYY-MM-DD)
    public static final ComposeLambdaDispatcher cycleLengthLabel    = new ComposeLambdaDispatcher(22); // lambda-7 周期天数
    public static final ComposeLambdaDispatcher periodLengthLabel   = new ComposeLambdaDispatcher(23); // lambda-8 经期天数

    /* ===== SettingsScreen：注销警示文案（lambda-5）===== */
    public static final ComposeLambdaDispatcher accountDeletionWarning
            = new ComposeLambdaDispatcher(24); // lambda-5 “注销将永久删除你的账号与全部数据，且不可恢复。”

    /**
     * Set once in the constructor and read on every invoke call. It is the only thing that
     * distinguishes one instance from another.
     */
    public final int switchIndex;

    /**
     * There is no range check. For example, new ComposeLambdaDispatcher(25) or new
     * ComposeLambdaDispatcher(-1) reaches the default branch and renders the deletion warning, not
     * an error.
     */
    public ComposeLambdaDispatcher(int switchIndex) { this.switchIndex = switchIndex; }

    /**
     * Implements the two-argument call. composerObj must be a Composer and changedObj a Number, or
     * the casts throw ClassCastException. A null changedObj throws NullPointerException when
     * intValue is called.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Each case reads the flags, decides whether to skip, and returns Unit.INSTANCE. No case
        // falls through into another except 24, which shares the default body.
        switch (switchIndex) {
            // Index 0, used by appRootContent. Unlike the other AppRoot entries, it emits no Text
            // and hands the whole body to the privacy screen.
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it may skip. For example, changed = 6 gives 6 & 3 = 2, so it
                // skips if getSkipping() is true. changed = 0, 1 or 3 always runs the body.
                // Because && short-circuits, getSkipping is never called when the bits are not 2.
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    // Tracing is checked separately at start and end. A trace event opens only
                    // while a trace is in progress, and it is closed under the same check. The key
                    // and name passed here identify this case in recorded traces.
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-2142870881, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-10.<anonymous> (AppRoot.kt:590)");
                    // Passes 0 as the changed flags, so the callee receives no hint that its
                    // inputs are unchanged. This call is the only content this case emits.
                    PrivacyScreenContent.PrivacyScreen(composer, 0);
                    // Must stay after the content call so the trace event spans the rendered work.
                    // If it moved before the call, the trace would record an empty interval.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                // Returned on both the rendered and the skipped path, since callers of the
                // two-argument function expect the Kotlin unit value back.
                return Unit.INSTANCE;
            }
            // Index 1, used by recognitionFailedLabel.
            case 1: {
                // Text(text=识别失败)。
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-1982589721, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-12.<anonymous> (AppRoot.kt:627)");
                    // All optional slots are passed as null, 0L, 0 or false, and the trailing
                    // integers 6, 0 and 131070 are the same in every plain Text case. Changing a
                    // plain label therefore means editing only the string literal.
                    MaterialJoins.Text__4IGK_g("\u8bc6\u522b\u5931\u8d25", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                            0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 2, used by newVersionLabel. Same shape as case 1, with its own literal, trace
            // key and trace name.
            case 2: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(1148377926, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-15.<anonymous> (AppRoot.kt:643)");
                    // Only the literal differs from case 1's call. The trailing integers stay 6, 0
                    // and 131070.
                    MaterialJoins.Text__4IGK_g("\u53d1\u73b0\u65b0\u7248\u672c", null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 3, used by packagedProductLabel.
            case 3: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-545928975, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-17.<anonymous> (AppRoot.kt:654)");
                    // Same call shape as the other plain labels. Adding styling here would also
                    // mean reconsidering the trailing integers, as case 24 shows.
                    MaterialJoins.Text__4IGK_g("\u68c0\u6d4b\u5230\u5305\u88c5\u5546\u54c1", null, 0L,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 4, used by calorieLabel. This and the next three cases are short labels whose
            // trace names point to nearby lines of one screen.
            case 4: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(10134796, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-3.<anonymous> (AppRoot.kt:356)");
                    // Plain Text with default styling. Its trace key 10134796 is positive, while
                    // case 1's is negative; keys are per case and carry no ordering.
                    MaterialJoins.Text__4IGK_g("\u70ed\u91cf", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 5, used by planLabel.
            case 5: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(653553923, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-5.<anonymous> (AppRoot.kt:362)");
                    // Same shape as case 4, with a different literal and trace identity.
                    MaterialJoins.Text__4IGK_g("\u8ba1\u5212", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 6, used by exerciseLabel.
            case 6: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(822805508, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-7.<anonymous> (AppRoot.kt:368)");
                    // Same shape as the neighbouring short labels.
                    MaterialJoins.Text__4IGK_g("\u8fd0\u52a8", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 7, used by myTabLabel. It is the last of the AppRoot Text entries.
            case 7: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(992057093, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-9.<anonymous> (AppRoot.kt:374)");
                    // Plain Text. Nothing here depends on the composer state beyond the skip check
                    // above.
                    MaterialJoins.Text__4IGK_g("\u6211\u7684", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 8, used by featureIntroCards. It emits three cards in sequence inside one
            // group.
            case 8: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(991179197, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeatureIntroScreenKt.lambda-2.<anonymous> (FeatureIntroScreen.kt:87)");
                    // Each FeatureItem call takes three strings, the composer, and the flags value
                    // 438, which all cards share. Cards are emitted in call order, so reordering
                    // or inserting calls changes the order in which the enclosing layout receives
                    // them.
                    FeatureIntroScreenKt.FeatureItem("\ud83c\udf71", "\u667a\u80fd\u996e\u98df\u63a8\u8350", "\u6309\u6bcf\u65e5\u6240\u9700\u70ed\u91cf\u4e0e\u8425\u517b\u7f3a\u53e3\uff0c\u6309\u65f6\u6bb5\u63a8\u9001\u8be5\u5403\u4ec0\u4e48\uff1b\u5403\u8d85\u4e86\u4e5f\u4f1a\u7ed9\u8865\u6551\u5efa\u8bae\u3002", composer, 438);
                    FeatureIntroScreenKt.FeatureItem("\ud83c\udfc3", "\u667a\u80fd\u8fd0\u52a8\u63a8\u8350", "\u6839\u636e\u5f53\u5929\u70ed\u91cf\u7f3a\u53e3\u63a8\u8350\u8fd0\u52a8\uff0c\u70b9\u6389\u5373\u6d88\u8d39\u3001\u540e\u7eed\u81ea\u52a8\u8865\u4f4d\uff0c\u8d8a\u7528\u8d8a\u61c2\u4f60\u3002", composer, 438);
                    FeatureIntroScreenKt.FeatureItem("\ud83d\udccb", "\u4e2a\u6027\u5316\u996e\u98df\u8ba1\u5212", "\u5fcc\u53e3\u9501\u5b9a + \u7f3a\u53e3\u81ea\u9002\u5e94\u7684\u5b9a\u5236\u8ba1\u5212\uff0c\u4e0d\u518d\u662f\u968f\u673a\u642d\u914d\u3002", composer, 438);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 9, used by featureScanCards. It emits three cards, like index 8.
            case 9: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-458077580, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeatureIntroScreenKt.lambda-3.<anonymous> (FeatureIntroScreen.kt:93)");
                    // Same argument pattern as the cards in case 8: three strings, the composer,
                    // then 438.
                    FeatureIntroScreenKt.FeatureItem("\ud83d\udd0d", "AI \u62cd\u7167\u8bc6\u522b", "\u53d6\u666f\u5b9e\u65f6\u68c0\u6d4b\u98df\u7269\u4e0e\u6761\u7801\uff0c\u8d5b\u535a\u626b\u63cf\u98ce\u53d6\u666f\u9875\uff0c\u8bc6\u522b\u66f4\u7a33\u66f4\u5feb\u3002", composer, 438);
                    FeatureIntroScreenKt.FeatureItem("\ud83d\udce6", "\u5305\u88c5 / \u6761\u7801\u515c\u5e95", "\u8bc6\u522b\u5230\u5305\u88c5\u81ea\u52a8\u5f15\u5bfc\u626b\u6761\u7801\uff1b\u4e09\u7ea7\u515c\u5e95\u94fe \u672c\u5730\u2192\u5f00\u6e90\u5e93\u2192\u624b\u52a8\u8f93\u5165\u3002", composer, 438);
                    FeatureIntroScreenKt.FeatureItem("\ud83d\ude80", "\u8bc6\u522b\u63d0\u901f", "\u56fe\u7247\u538b\u7f29\u4e0e\u63d0\u793a\u8bcd\u4f18\u5316\uff0c\u8bc6\u522b\u76ee\u6807 1\u20133 \u79d2\u8fd4\u56de\u7ed3\u679c\u3002", composer, 438);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 10, used by featureReportCards. It emits three cards.
            case 10: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-1160673419, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeatureIntroScreenKt.lambda-4.<anonymous> (FeatureIntroScreen.kt:99)");
                    // Cards in this case follow the same three-string pattern. Only the literals
                    // change between them.
                    FeatureIntroScreenKt.FeatureItem("\ud83d\udcc8", "\u8fd1 7 \u5929\u62a5\u544a", "\u6444\u5165 / \u8fd0\u52a8\u53cc\u67f1\u56fe + \u5468\u62a5\u6458\u8981\uff0c\u8fbe\u6807\u60c5\u51b5\u4e00\u76ee\u4e86\u7136\u3002", composer, 438);
                    FeatureIntroScreenKt.FeatureItem("\ud83e\ude7a", "\u996e\u98df\u5206\u6790", "\u628a AI \u5efa\u8bae\u653e\u5728\u663e\u773c\u4f4d\u7f6e\uff0c\u4e0d\u77e5\u9053\u600e\u4e48\u5403\u5c31\u770b\u8fd9\u91cc\u3002", composer, 438);
                    FeatureIntroScreenKt.FeatureItem("\ud83d\udcc5", "\u6708\u5386\u5386\u53f2", "\u65e5\u5386\u683c\u663e\u793a\u6bcf\u65e5\u5165 / \u51fa\uff0c\u70b9\u65e5\u671f\u770b\u660e\u7ec6\u3002", composer, 438);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 11, used by featureFeedbackCards. It is the only card case that emits four
            // cards.
            case 11: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-1863269258, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeatureIntroScreenKt.lambda-5.<anonymous> (FeatureIntroScreen.kt:105)");
                    FeatureIntroScreenKt.FeatureItem("\ud83d\udd14", "\u95ee\u9898\u53cd\u9988", "\u6211\u7684\u9875\u65b0\u589e\u53cd\u9988\u5165\u53e3\uff0c\u53ef\u9644\u56fe\uff0c\u5e2e\u6211\u4eec\u628a app \u505a\u5f97\u66f4\u597d\u3002", composer, 438);
                    FeatureIntroScreenKt.FeatureItem("\u21a9\ufe0f", "\u5168\u5c40\u53f3\u6ed1\u8fd4\u56de", "\u8ddf\u624b\u5f39\u7c27\u8fd4\u56de\uff0c\u64cd\u4f5c\u66f4\u987a\u624b\u3002", composer, 438);
                    FeatureIntroScreenKt.FeatureItem("\ud83c\udf08", "\u4e09\u5b8f\u91cf\u5361\u53d8\u8272", "\u6309\u5b8c\u6210\u5ea6\u4e09\u6863\u53d8\u8272 + \u8fdb\u5ea6\u6761\uff0c\u8fdb\u5ea6\u770b\u5f97\u6e05\u3002", composer, 438);
                    // The fourth card of this case. Removing it would make index 11 match the
                    // three-card cases.
                    FeatureIntroScreenKt.FeatureItem("\u231a", "\u7edf\u4e00\u89e6\u89c9\u53cd\u9988", "tick / tap / success \u4e09\u6863\u89e6\u89c9\uff0c\u64cd\u4f5c\u6709\u56de\u5e94\u3002", composer, 438);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 12, used by feedbackTitleLabel. This is the first of the plain Text entries
            // for the feedback screen.
            case 12: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-2099703237, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeedbackScreenKt.lambda-1.<anonymous> (FeedbackScreen.kt:118)");
                    // Plain Text. Its trailing integers match every other plain case.
                    MaterialJoins.Text__4IGK_g("\u95ee\u9898\u53cd\u9988", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 13, used by feedbackContentLabel.
            case 13: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(920703714, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeedbackScreenKt.lambda-3.<anonymous> (FeedbackScreen.kt:146)");
                    MaterialJoins.Text__4IGK_g("\u53cd\u9988\u5185\u5bb9", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                            131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 14, used by feedbackContentHint. The hint's literal contains a digit and
            // full-width punctuation but is passed as a single string.
            case 14: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(1405340545, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeedbackScreenKt.lambda-4.<anonymous> (FeedbackScreen.kt:147)");
                    MaterialJoins.Text__4IGK_g("\u9047\u5230\u7684\u95ee\u9898\u6216\u5efa\u8bae\uff0c\u81f3\u5c11 5 \u4e2a\u5b57", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 15, used by contactMethodLabel.
            case 15: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(543986585, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeedbackScreenKt.lambda-5.<anonymous> (FeedbackScreen.kt:155)");
                    MaterialJoins.Text__4IGK_g("\u8054\u7cfb\u65b9\u5f0f\uff08\u9009\u586b\uff09", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 16, used by contactHintLabel. It is the last feedback-screen entry.
            case 16: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-1871454088, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$FeedbackScreenKt.lambda-6.<anonymous> (FeedbackScreen.kt:156)");
                    MaterialJoins.Text__4IGK_g("\u5fae\u4fe1\u53f7 / \u90ae\u7bb1\uff0c\u65b9\u4fbf\u6211\u4eec\u56de\u8bbf", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                            131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 17, used by ageLabel. This is the first of the profile-screen field labels.
            case 17: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-814036172, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$ProfileScreenKt.lambda-2.<anonymous> (ProfileScreen.kt:236)");
                    MaterialJoins.Text__4IGK_g("\u5e74\u9f84", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 18, used by heightLabel. The unit text is part of the literal, not a separate
            // argument.
            case 18: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(1556655339, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$ProfileScreenKt.lambda-3.<anonymous> (ProfileScreen.kt:241)");
                    MaterialJoins.Text__4IGK_g("\u8eab\u9ad8 cm", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 19, used by weightLabel.
            case 19: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-418767829, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$ProfileScreenKt.lambda-4.<anonymous> (ProfileScreen.kt:248)");
                    MaterialJoins.Text__4IGK_g("\u4f53\u91cd kg", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 20, used by bodyFatLabel. The percent sign is inside the literal.
            case 20: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(1483107362, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$ProfileScreenKt.lambda-5.<anonymous> (ProfileScreen.kt:253)");
                    MaterialJoins.Text__4IGK_g("\u4f53\u8102\u7387%\uff08\u9009\u586b\uff09", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                            131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 21, used by lastPeriodDateLabel. The date pattern shown is only display text;
            // nothing here parses or checks a date.
            case 21: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(1647009429, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$ProfileScreenKt.lambda-6.<anonymous> (ProfileScreen.kt:299)");
                    MaterialJoins.Text__4IGK_g("\u672b\u6b21\u7ecf\u671f\u5f00\u59cb\u65e5 (YYYY-MM-DD)", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 22, used by cycleLengthLabel.
            case 22: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(945261945, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$ProfileScreenKt.lambda-7.<anonymous> (ProfileScreen.kt:306)");
                    MaterialJoins.Text__4IGK_g("\u5468\u671f\u5929\u6570", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                            131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 23, used by periodLengthLabel. This is the last index with its own case.
            case 23: {
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(-1174669712, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$ProfileScreenKt.lambda-8.<anonymous> (ProfileScreen.kt:312)");
                    MaterialJoins.Text__4IGK_g("\u7ecf\u671f\u5929\u6570", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                            131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Index 24, used by accountDeletionWarning, shares the default body. Any index without
            // its own case, such as 25 or -1, renders this warning too.
            case 24:
            default: {
                // Text(注销将永久删除你的账号与全部数据，且不可恢复。)，14sp 加自定义颜色。
                Composer composer = (Composer) composerObj;
                int changed    = ((Number) changedObj).intValue();
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(632427326, changed, -1,
                                "com.bravato.app.ui.ComposableSingletons$SettingsScreenKt.lambda-5.<anonymous> (SettingsScreen.kt:236)");
                    // The value is 14 sp as a packed long. It is passed in the slot where the
                    // plain cases pass 0L.
                    long coTextScale = TextUnitKt.getSp(14);
                    // The color is a fully opaque ARGB literal. The trailing integers here are
                    // 3462, 0 and 131058, not the 6, 0 and 131070 of the plain cases, so neither
                    // call can serve as a template for the other without checking them.
                    MaterialJoins.Text__4IGK_g("\u6ce8\u9500\u5c06\u6c38\u4e45\u5220\u9664\u4f60\u7684\u8d26\u53f7\u4e0e\u5168\u90e8\u6570\u636e\uff0c\u4e14\u4e0d\u53ef\u6062\u590d\u3002", null,
                            ColorKt.Color(0xFF6B7570L), coTextScale, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0,
                            131058);
                    // Closes the trace opened above. Like every case, it runs only when tracing is
                    // still in progress.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else composer.skipToGroupEnd();
                // Returned on both paths, which makes the default branch behave like every
                // numbered case.
                return Unit.INSTANCE;
            }
        }
    }
}
