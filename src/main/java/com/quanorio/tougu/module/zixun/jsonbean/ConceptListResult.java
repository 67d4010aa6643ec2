package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

/**
 * Result type of IConceptPresenter's request; no caller reads its content yet.
 */
public class ConceptListResult extends BaseResultWeb {
}
