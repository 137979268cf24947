// Stand-in for com.amap.api.services.core.SuggestionCity of the AMap search SDK (old API, not
// served by any registry): a type only; the local POI data suggests no other cities.
package com.amap.api.services.core;

public class SuggestionCity {
}
