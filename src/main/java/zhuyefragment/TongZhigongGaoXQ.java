package zhuyefragment;

/**
 * 通知公告详情 of the home page's notices (listadapter.TongZhigongGaoAdapter): the same screen as
 * TongZhigongGaoXQ1, with extra "item" = one notice of TongZhiGongGaoBean.getList_xl().
 */
public class TongZhigongGaoXQ extends TongZhigongGaoXQ1 {
}
