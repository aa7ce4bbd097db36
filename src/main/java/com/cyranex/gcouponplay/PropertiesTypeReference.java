/*
 * Empty subclass whose type argument tells Firebase to decode values as AppProperties.
 */
package com.cyranex.gcouponplay;

import com.cyranex.gcouponplay.domain.AppProperties;
import com.google.firebase.database.GenericTypeIndicator;

public final class PropertiesTypeReference extends GenericTypeIndicator<AppProperties> {
}
