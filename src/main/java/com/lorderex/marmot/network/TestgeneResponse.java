package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

/**
 * 临床检测基因. Same shape as DruggeneResponse: a list of entries with gene_name.
 */
@CorrespondingResponseEntity(correspondingResponseClass = TestgeneResponse.class)
public class TestgeneResponse extends DruggeneResponse {
}
