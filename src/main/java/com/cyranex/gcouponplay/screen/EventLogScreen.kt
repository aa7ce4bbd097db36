/*
 * Shows a paged list of event log entries in a Compose screen with a top app bar and a back
 * button. EventLogScreen collects the view model's paging data into LazyPagingItems and passes
 * them to EventLogContent, which draws one clickable row per loaded item. Each row shows an icon
 * chosen by EventLogIcon, the tag name, a relative timestamp and the content text. A tapped link
 * starting with "http" opens through an ACTION_VIEW intent, any other non-empty link goes to the
 * onNotification callback, and an empty link does nothing.
 */
package com.cyranex.gcouponplay.screen

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.EventLogDto
import com.cyranex.gcouponplay.domain.NotificationTag
import com.cyranex.gcouponplay.viewmodel.EventLogViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Renders the paged entries and reports taps through two callbacks: onLink receives web addresses
 * and onClick receives every other non-empty link.
 */
@Composable
fun EventLogContent(
    eventLogs: LazyPagingItems<EventLogDto>,
    onClick: (String) -> Unit,
    onLink: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(vertical = 16.dp)
    ) {
        // Reading eventLogs[index] also tells the paging library which position is on screen, so
        // more pages load as the user scrolls.
        items(eventLogs.itemCount) { index ->
            val eventLog = eventLogs[index]
            // An item that has not loaded yet comes back as null, and its slot draws nothing until
            // the data arrives.
            if (eventLog != null) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        if (eventLog.link.isNotEmpty()) {
                            // The prefix check also matches "https". Any other non-empty string is
                            // treated as an in-app destination.
                            if (eventLog.link.startsWith("http"))
                                onLink(eventLog.link) else onClick(eventLog.link)
                        }
                    }
                    .padding(horizontal = 24.dp, vertical = 16.dp)){
                    Row(modifier = Modifier
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Every tag gets the same content description, whatever its icon.
                            EventLogIcon(tag = eventLog.tag, contentDescription = "쿠폰")
                            Text(
                                text = eventLog.tag.tagName,
                                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5F),
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                        // Relative time since registration; older than two days shows the date
                        val databaseDate = eventLog.registDate
                        // Whole seconds from registDate to now. A registDate in
                        // the future gives a negative value and shows "방금 전".
                        val seconds = databaseDate.until(LocalDateTime.now(), ChronoUnit.SECONDS)
                        val dateString = if (seconds < 60) "방금 전"
                        else {
                            // Example: 10925 seconds gives 182 minutes, which is not under 60, and
                            // 3 hours, which is under 24, so the label reads "3시간 전".
                            if (seconds/60 < 60) "${seconds/60}분 전"
                            else {
                                if (seconds/60/60 < 24) "${seconds/60/60}시간 전"
                                else {
                                    // Whole days are truncated. At 30 hours the value is 1, so the
                                    // label is "1일 전". At 50 hours it is 2, so the month and day
                                    // are shown instead.
                                    if (seconds/60/60/24 > 1) databaseDate.format(DateTimeFormatter.ofPattern("MM-dd"))
                                    else "${seconds/60/60/24}일 전"
                                }
                            }
                        }
                        Text(
                            text = dateString,
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5F),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    // The 30dp start padding equals the 22dp icon plus the 8dp spacing, so the
                    // text lines up under the tag name.
                    Text(text = eventLog.content,
                        modifier = Modifier.padding(start = 30.dp, top = 8.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}

/**
 * Maps a notification tag to its drawable and draws it at 22dp.
 */
@Composable
fun EventLogIcon(tag: NotificationTag, contentDescription: String? = "",) {
    // The when has no else branch, so a new NotificationTag value will not compile until it is
    // given a drawable here.
    val id = when (tag) {
        // These three tags share the pre-registration icon.
        NotificationTag.PRE_REGISTRATION,
        NotificationTag.LAUNCHING,
        NotificationTag.AFFILIATION -> R.drawable.ic_pre_registration
        NotificationTag.RECOMMEND -> R.drawable.ic_recommend
        NotificationTag.COUPON_NEW -> R.drawable.ic_coupon
        NotificationTag.COUPON_EXPIRES -> R.drawable.ic_coupon_expires
        NotificationTag.NOTICE -> R.drawable.ic_notice
    }
    Image(
        painter = painterResource(id),
        contentDescription = contentDescription,
        modifier = Modifier.size(22.dp)
    )
}

/**
 * The opt-in is needed because this TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventLogScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onNotification: (String) -> Unit,
    model: EventLogViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The paging flow is collected here so that the list recomposes as pages load.
    val items = model.pagingData.collectAsLazyPagingItems()

    // Opens the link in whatever activity handles ACTION_VIEW for that URI.
    fun onLinkClick(link: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "알림") },
                navigationIcon = { IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Go back")
                }},
            )
        }
    ) {
        // Passing the scaffold's inner padding keeps the list below the top app bar.
        EventLogContent(
            eventLogs = items,
            onClick = onNotification,
            onLink = ::onLinkClick,
            modifier = Modifier.padding(it)
        )
    }
}
