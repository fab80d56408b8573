package letsgo.diwalitouch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SmsSingleListItem extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the findViewById call below, which otherwise returns null.
		setContentView(R.layout.smssingle_list_item_view);

		// Label that shows the message passed in the "product" extra
		TextView txtProduct = (TextView) findViewById(R.id.product_label);

		// Null if the launching intent has no "product" extra.
		txtProduct.setText(getIntent().getStringExtra("product"));
	}
}
