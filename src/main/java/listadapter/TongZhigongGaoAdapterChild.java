package listadapter;

import android.content.Context;

import bean.GongGaoType3;

import java.util.List;

/**通知公告: the notices of one group on the home page, in the rows of the notice list*/
public class TongZhigongGaoAdapterChild extends GongGaoTypeLBAdapter {

	public TongZhigongGaoAdapterChild(Context context, List<GongGaoType3> list) {
		super(context, list);
	}
}
