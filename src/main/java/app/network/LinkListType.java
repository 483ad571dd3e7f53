/*
 * Keeps the List<LinkItem> type at runtime so Jackson builds LinkItem elements.
 */
package app.network;

import app.model.link.LinkItem;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public final class LinkListType extends TypeReference<List<LinkItem>> {
}
