/*
 * Runs the app's startup work and hosts its single Compose screen: splash screen, notification
 * permission, remote-config-driven in-app update, ad preloading, a messaging topic subscription
 * and two periodic WorkManager jobs. The splash stays up while SplashViewModel.isLoading is true,
 * and each first-run and open-ad branch ends by clearing it through dismissSplash, either at once
 * or from the open ad's show callback. A remote config fetch feeds onSuccessGetRemoteConfig, which
 * passes the enforce flag to checkAppUpdate, so appUpdateManager must be assigned before the fetch
 * starts. Deep links reach navigation through a DeepLinkConsumer that MainScreen registers as a
 * new-intent listener, while onNewIntent itself only logs.
 */
package com.cyranex.gcouponplay

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Consumer
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import ads.CopyRewardAdLoader
import ads.InterstitialAdLoader
import app.inject.BaseMainActivity
import com.cyranex.gcouponplay.ad.loadAccountRewardedAd
import com.cyranex.gcouponplay.domain.DeepLinkScheme
import com.cyranex.gcouponplay.ad.loadCouponRewardedAd
import com.cyranex.gcouponplay.navigation.NavigationGraph
import com.cyranex.gcouponplay.service.AdStatisticWorker
import com.cyranex.gcouponplay.service.EventLogWorker
import com.cyranex.gcouponplay.viewmodel.SplashViewModel
import com.cyranex.gcouponplay.widgets.GcheckTheme
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import util.findActivity

class MainActivity : BaseMainActivity() {

    /**
     * Asks for POST_NOTIFICATIONS only when it is not yet granted. On API 33 and above, a
     * rationale dialog comes first when the system reports one is due, and its ok button sends the
     * same launcher request; otherwise the request goes out directly. Below API 33 only a toast is
     * shown, since the runtime request for this permission exists only from API 33.
     */
    private fun requestPostNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    AlertDialog.Builder(this)
                        .setTitle("알림요청")
                        .setMessage("신규 쿠폰 알림전송을 위해서 알림 권한이 필요합니다.")
                        .setPositiveButton("ok") { _, _ ->
                            requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        .create()
                        .show()
                } else {
                    requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                Toast.makeText(this, "신규 쿠폰 알림전송을 위해서 알림 권한이 필요합니다.", Toast.LENGTH_SHORT).show()
            }

        }

    }

    /**
     * Assigned in onCreate, because registerForActivityResult must be called before the activity
     * is started. Its result callback is empty, so the user's choice is not acted on.
     */
    lateinit var requestNotificationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Created in onCreate before fetchNewRemoteConfig, because checkAppUpdate and onResume both
     * dereference it.
     */
    lateinit var appUpdateManager: AppUpdateManager

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {

        // installSplashScreen has to run before super.onCreate so that the splash theme is applied
        // to this activity.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)
        // The splash stays visible while this returns true; it is re-checked before drawing until
        // dismissSplash sets isLoading to false.
        splashScreen.setKeepOnScreenCondition {
            getSplashViewModel().isLoading.value
        }

        //알림 권한 요청 시작
        requestNotificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
        //알림 권한 요청 끝

        val uri = intent.data
        Timber.d("deeplink onCreate deepLinkUri: $uri")

        // 원격구성 & 인 앱 업데이트
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // With 3600 seconds, fetchAndActivate reuses values fetched less than an hour earlier
            // instead of asking the server again.
            minimumFetchIntervalInSeconds = 3600L //remote fetch 주기
        })

        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        fetchNewRemoteConfig()

        //MobileAds 초기화.
        MobileAds.initialize(this)

        //local app properties
        (application as? App)?.apply {
            // On a first run no open ad is shown: the splash is cleared and permission is
            // requested straight away.
            val isFirstRun: Boolean = checkFirstRun()

            //처음이면 then
            if (isFirstRun) {
                //splash dismiss 한다.
                dismissSplash()
                requestPostNotificationPermission()
            } else { //첫 실행이 아니면 then
                // openManager may be null, and then the open-ad setting cannot be read, so the
                // splash is cleared directly.
                val openManager = App.openManager
                if (openManager != null) {
                    val localAppProperties = openManager.getLocalAppProperties()
                    Timber.d("localAppProperties.showStartOpenAd : " + localAppProperties.showStartOpenAd)
                    if (localAppProperties.showStartOpenAd) {
                        //스타트 광고 노출해야 하는 경우
                        Timber.d("localAppProperties.showStartOpenAd 1")
                        // Dismissing the splash and asking for permission both wait for
                        // onShowCallback, so the splash stays up until the open-ad manager invokes
                        // it.
                        openManager.showAdIfAvailable(this@MainActivity,
                            onShowCallback = {
                                Timber.d("localAppProperties.showStartOpenAd 4")
                                dismissSplash()
                                requestPostNotificationPermission()
                            }
                        )
                    } else {
                        //스타트 광고 노출 안해야 하는 경우
                        Timber.d("localAppProperties.showStartOpenAd 2")
                        dismissSplash()
                        requestPostNotificationPermission()
                    }
                } else {
                    //스타트 광고 노출 로직을 확인하지 못한 경우
                    Timber.d("localAppProperties.showStartOpenAd 3")
                    dismissSplash()
                    requestPostNotificationPermission()
                }
            }
        }


        // Starts loading the copy, coupon and account rewarded ads and the interstitial ad, each
        // with this activity as context.
        CopyRewardAdLoader.loadCopyRewardedAd(this)

        loadCouponRewardedAd(this)

        InterstitialAdLoader.loadInterstitialAd(this)

        loadAccountRewardedAd(this)

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
        }

        // Subscribes this device to the gcouponPlay messaging topic; the completion result is
        // ignored.
        Firebase.messaging.subscribeToTopic("gcouponPlay").addOnCompleteListener { }

        // Both periodic jobs below run only while a network connection is available.
        val jobConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val repeatingRequest = PeriodicWorkRequestBuilder<EventLogWorker>(3, TimeUnit.HOURS).addTag("eventLog").setConstraints(jobConstraints)
            .build()

        // With KEEP, a job already queued under the name eventLog is left in place, so recreating
        // the activity does not restart its three-hour period; the adStatistic job below follows
        // the same rule with a one-day period.
        initEventLogWorker(repeatingRequest)

        // Yesterday's ad rewards go up once a day.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork("adStatistic", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<AdStatisticWorker>(1, TimeUnit.DAYS).setConstraints(jobConstraints).build())

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of letting the
        // keyboard cover the content.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setContent {
            GcheckTheme {
                MainScreen()
            }
        }
    }

    private fun initEventLogWorker(repeatingRequest: PeriodicWorkRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork("eventLog", ExistingPeriodicWorkPolicy.KEEP, repeatingRequest)
        }
    }

    override fun onNewIntent(intent: Intent) {
        // super.onNewIntent forwards the intent to listeners added with addOnNewIntentListener,
        // including MainScreen's DeepLinkConsumer; everything after it only logs the link fields.
        super.onNewIntent(intent)
        Timber.d("onNewIntent intent: $intent")
        Timber.d("onNewIntent intent.data: " + intent.data)

        // Each query parameter is null when the data URI or that parameter is absent.
        val linkType = intent.data?.getQueryParameter("linkType")
        var gameId = intent.data?.getQueryParameter("gameId")
        var gameNm = intent.data?.getQueryParameter("gameNm")
        Timber.d("onNewIntent!! linkType $linkType")
        Timber.d("onNewIntent!! gameId $gameId")
        Timber.d("onNewIntent!! gameNm $gameNm")
        // The same three keys are logged again from intent extras, which is the form isKakaoLink
        // reads.
        Timber.d("onNewIntent!! intent data ${intent.getStringExtra("linkType")}")
        Timber.d("onNewIntent!! intent data ${intent.getStringExtra("gameId")}")
        Timber.d("onNewIntent!! intent data ${intent.getStringExtra("gameNm")}")

    }

    /**
     * Checks if there is a new app version available then
     * proceeds to update according to the flow(immediate).
     */
    fun checkAppUpdate(userRequested: Boolean) {
        // Acts only if the update-info task succeeds. An immediate update starts only when all
        // three hold: an update is available, IMMEDIATE is allowed, and userRequested is true. For
        // example, userRequested false from remote config skips the update even when one is
        // available.
        appUpdateManager.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            Timber.d("checkAppUpdate 인앱 업데이트 있음")
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // 업데이트가 있고, 업데이트가 사용 가능하며, IMMEDIATE 업데이트 유형이 허용되는 경우
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && userRequested) {
                    // 직접 업데이트 시작
                    startUpdateFlow(appUpdateInfo)
                }
            }
        }
    }

    /**
     * Setting isLoading to false makes the splash keep-condition false, which releases the splash
     * at its next check.
     */
    private fun dismissSplash() {
        getSplashViewModel().isLoading.value = false
    }

    private val splashViewModelDelegate: SplashViewModel by viewModels()

    /**
     * Tags the update flow so that onActivityResult can tell its result apart from other results.
     */
    private val UPDATE_REQUEST_CODE = 9999

    private fun getSplashViewModel(): SplashViewModel {
        return splashViewModelDelegate
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        // The immediate flow shows a full-screen update, and its result returns to
        // onActivityResult under UPDATE_REQUEST_CODE.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            this,
            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
            UPDATE_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == UPDATE_REQUEST_CODE) {
            // A non-OK result, such as the user cancelling, is only logged here; an update still
            // in progress is picked up again by onResume.
            if (resultCode != RESULT_OK) {
                Timber.e("업데이트가 실패 하였습니다.  $resultCode  $data")
            }
        }
    }

    override fun onResume() {
        super.onResume()


        // 업데이트가 자동으로 설치되지 않는 경우 업데이트를 알립니다.
        appUpdateManager.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // 업데이트가 계속 진행되는지 확인
                startUpdateFlow(appUpdateInfo)
            }
        }
    }

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    private fun fetchNewRemoteConfig() {
        // Only a successful fetch-and-activate leads on to the update check; on failure nothing
        // else runs, so no update is started during that launch.
        firebaseRemoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    onSuccessGetRemoteConfig()
                }
            }
            .addOnFailureListener { }
    }


    /**
     * The enforce flag from remote config becomes userRequested, so the immediate update starts
     * only when the remote value is true.
     */
    private fun onSuccessGetRemoteConfig() {
        //인 앱 업데이트 강제 적용 여부
        val isUpdate = firebaseRemoteConfig.getBoolean(Constants.IN_APP_UPDATE_ENFORCE)

        checkAppUpdate(isUpdate)
    }

    companion object {
        const val ZERO_CODE = 0
    }

}

@Composable
fun MainScreen() {
    val context = LocalContext.current

    // navController, snackbarHostState and coroutineScope are remembered across recompositions and
    // passed to NavigationGraph as shared state.
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier) {
        NavigationGraph(
            navController = navController,
            snackbarHostState = snackbarHostState,
            scope = coroutineScope
        )
    }

    // 액티비티 인스턴스 가져오기
    val activity = context.findActivity()

    // 딥링크 콜백 등록
    DisposableEffect(navController) {
        // The effect is keyed on navController. If navController changes, onDispose removes the
        // old consumer before a new one is added, so this composable keeps at most one consumer
        // registered.
        val deepLinkConsumer = DeepLinkConsumer(navController)

        // 액티비티에 콜백 객체 등록
        if (activity is ComponentActivity) {
            // Registration is skipped when findActivity does not yield a ComponentActivity, and
            // then new intents are not routed to navigation through this consumer.
            activity.addOnNewIntentListener(deepLinkConsumer)
        }

        onDispose {
            // 정리: 등록했던 콜백 함수 제거
            if (activity is ComponentActivity) {
                // Removes the same instance that was added; a freshly created consumer would not
                // match, and the old listener would stay registered.
                activity.removeOnNewIntentListener(deepLinkConsumer)
            }
        }
    }
}

/**
 * 카카오링크로 들어온 인텐트인지 확인하는 함수
 */
fun isKakaoLink(intent: Intent): Boolean {
    val deepLinkUri: Uri? = intent.data

    val linkType: String? = intent.getStringExtra("linkType")
    val gameId: String? = intent.getStringExtra("gameId")
    val gameNm: String? = intent.getStringExtra("gameNm")
    Timber.d("onstart isKakaoLink deepLinkUri: $deepLinkUri")
    Timber.d("onstart isKakaoLink linkType: $linkType")
    Timber.d("onstart isKakaoLink DeepLinkScheme.KAKAOLINK.name: ${DeepLinkScheme.KAKAOLINK.name}")
    Timber.d("onstart isKakaoLink linkType == DeepLinkScheme.KAKAOLINK.name: ${linkType == DeepLinkScheme.KAKAOLINK.name}")
    Timber.d("onstart isKakaoLink gameId?.isNotEmpty(): ${gameId?.isNotEmpty()}")
    Timber.d("onstart isKakaoLink gameNm?.isNotEmpty: ${gameNm?.isNotEmpty()}")

    // Reads intent extras, not URI query parameters, and the URI is only logged. Returns true only
    // when linkType equals the enum name of DeepLinkScheme.KAKAOLINK and both gameId and gameNm
    // are non-null and non-empty, since comparing with == true turns null into false. For example,
    // a matching linkType with gameId "12" and gameNm "" returns false.
    return linkType == DeepLinkScheme.KAKAOLINK.name && gameId?.isNotEmpty() == true && gameNm?.isNotEmpty() == true
}
