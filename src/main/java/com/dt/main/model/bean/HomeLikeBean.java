package com.dt.main.model.bean;

/**
 * Template list shown by GuessYouLikeAdapter: the same reply as TemplateBean.
 */
public class HomeLikeBean extends TemplateBean {
}
