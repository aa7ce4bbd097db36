package paging

import androidx.paging.PagingConfig

/**
 * Paging of the event log: pages of 10 rows, the page size EventLogDao.getEventsPage reads.
 */
fun PageConfig(): PagingConfig = PagingConfig(pageSize = 10)
