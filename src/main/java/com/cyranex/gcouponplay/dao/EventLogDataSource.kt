/*
 * Pages the event log out of Room for the Paging library. load asks the DAO for the page named by
 * the key, and getRefreshKey maps a scroll position back to a page number.
 */
package com.cyranex.gcouponplay.dao

import android.database.SQLException
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cyranex.gcouponplay.domain.EventLogDto
import com.cyranex.gcouponplay.repository.EventLogRepository
import com.cyranex.gcouponplay.room.AppDatabase

/**
 * The event log, newest first, in pages of 10 keyed by page number (0 first).
 */
class EventLogDataSource(private val database: AppDatabase) : PagingSource<Int, EventLogDto>() {

    constructor(repository: EventLogRepository) : this(repository.database)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventLogDto> {
        val page = params.key ?: 0
        return try {
            val events = database.eventLogDao().getEventsPage(page)
            // A short page is the last one.
            LoadResult.Page(
                data = events,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (events.size < 10) null else page + 1
            )
        } catch (e: SQLException) {
            LoadResult.Error(e)
        }
    }

    /**
     * With pages of 10, anchor position 25 gives page 2. A null anchor gives a null key, which
     * load treats as page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, EventLogDto>): Int? =
        state.anchorPosition?.let { it / 10 }
}
