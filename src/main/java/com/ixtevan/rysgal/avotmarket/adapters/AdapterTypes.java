/*
 * Enum with three adapter modes: posts, search and own posts.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

public enum AdapterTypes {
    POSTS,
    SEARCH,
    OWNPOSTS
}
