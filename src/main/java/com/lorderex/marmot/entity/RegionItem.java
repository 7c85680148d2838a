package com.lorderex.marmot.entity;

/**
 * A child entry of RegionTreeItem. No code reads its content yet.
 */
public class RegionItem {
}
