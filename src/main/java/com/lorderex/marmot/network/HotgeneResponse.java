package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

/**
 * 热点基因. Same shape as DruggeneResponse: a list of entries with gene_name.
 */
@CorrespondingResponseEntity(correspondingResponseClass = HotgeneResponse.class)
public class HotgeneResponse extends DruggeneResponse {
}
