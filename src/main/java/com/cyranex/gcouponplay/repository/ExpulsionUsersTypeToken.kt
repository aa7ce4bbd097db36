/*
 * Supplies the generic List<String> type so Realtime Database snapshots decode into a typed list.
 */
package com.cyranex.gcouponplay.repository

import com.google.firebase.database.GenericTypeIndicator

class ExpulsionUsersTypeToken : GenericTypeIndicator<List<String>>()
