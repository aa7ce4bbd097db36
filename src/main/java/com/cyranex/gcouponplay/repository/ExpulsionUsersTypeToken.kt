package com.cyranex.gcouponplay.repository

import xb.f_2

/**
 * Carries the List<String> type argument for the snapshot read in ExpulsionUserListener.
 */
class ExpulsionUsersTypeToken : f_2<List<String>>()
