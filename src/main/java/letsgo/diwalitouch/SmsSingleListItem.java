package letsgo.diwalitouch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class SmsSingleListItem extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the findViewById calls below, which otherwise return null.
		setContentView(R.layout.smssingle_list_item_view);

		// Label that shows the message passed in the "product" extra
		TextView txtProduct = (TextView) findViewById(R.id.product_label);

		ImageView images=(ImageView)findViewById(R.id.imageView1);
		
		// Null if the launching intent has no "product" extra.
		String j = getIntent().getStringExtra("product");
		txtProduct.setText(j);
	}
}
