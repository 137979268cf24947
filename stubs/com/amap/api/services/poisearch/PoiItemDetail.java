// Stand-in for com.amap.api.services.poisearch.PoiItemDetail of the AMap search SDK (old API, not
// served by any registry): a type only; the stand-in PoiSearch runs no detail searches.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
