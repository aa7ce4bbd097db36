package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each lambda is built once and reused for every call; the integer key identifies its composition
 * group, so keys must stay distinct.
 */
var `lambda-1`: ComposableLambdaImpl =
  composableLambdaInstance(-966712288, false, StatisticsLambda1) as ComposableLambdaImpl

var `lambda-2`: ComposableLambdaImpl =
  composableLambdaInstance(1638516612, false, StatisticsLambda2) as ComposableLambdaImpl

var `lambda-3`: ComposableLambdaImpl =
  composableLambdaInstance(-18786360, false, AppBarLambda) as ComposableLambdaImpl

var `lambda-4`: ComposableLambdaImpl =
  composableLambdaInstance(272865256, false, IconLambda) as ComposableLambdaImpl
