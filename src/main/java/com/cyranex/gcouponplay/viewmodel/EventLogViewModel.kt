/*
 * Exposes the event log to the UI as a paged flow and as a Compose state list that follows the
 * event log table, labelling each entry with its age whenever the table emits. Creation also
 * launches repository.confirmEventLog, which runs concurrently with that observation.
 */
package com.cyranex.gcouponplay.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import paging.PageConfig
import com.cyranex.gcouponplay.dao.EventLogDataSource
import com.cyranex.gcouponplay.domain.EventLogDto
import com.cyranex.gcouponplay.repository.EventLogRepository
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class EventLogViewModel(
    private val repository: EventLogRepository
) : ViewModel() {
    /**
     * Replaced on each table emission, so the age labels do not advance with time until the next
     * emission.
     */
    val eventLogs = mutableStateOf(listOf<EventLogDto>())
    /**
     * Cached in viewModelScope so all collectors share one paging stream.
     */
    val pagingData = Pager(PageConfig()) {
        EventLogDataSource(repository)
    }.flow.cachedIn(viewModelScope)

    init {
        Timber.d("ProfileViewModel: init ProfileViewModel")
        viewModelScope.launch {
            repository.database.eventLogDao().observeEvents()
                .collect { list ->
                    eventLogs.value = list.map {
                        // relative time label from the age of the entry in seconds
                        val seconds = it.registDate.until(LocalDateTime.now(), ChronoUnit.SECONDS)
                        val minutes = seconds / 60
                        val hours = minutes / 60
                        val days = hours / 24
                        // Writes into the emitted DTO itself. The division truncates: 90000
                        // seconds is 25 hours and 1 day, giving "1일 전"; 200000 seconds is 2 days,
                        // giving the MM-dd date.
                        it.humanDate = when {
                            seconds < 60 -> {
                                "방금 전"
                            }
                            minutes < 60 -> {
                                "${minutes}분 전"
                            }
                            hours < 24 -> {
                                "${hours}시간 전"
                            }
                            // Days is at least 1 here, so the else branch covers exactly one day.
                            days > 1 -> {
                                it.registDate.format(DateTimeFormatter.ofPattern("MM-dd"))
                            }
                            else -> {
                                "${days}일 전"
                            }
                        }
                        it
                    }
                }
        }
        viewModelScope.launch {
            repository.confirmEventLog()
        }
    }
}
