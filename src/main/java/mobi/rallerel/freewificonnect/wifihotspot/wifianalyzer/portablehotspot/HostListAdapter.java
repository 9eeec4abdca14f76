/*
 * RecyclerView adapter that turns a list of IP strings into rows showing the IP, a MAC string and
 * a vendor name. The constructor prepares the vendor database from the assets. Each bind gets the
 * MAC from MacVendorLookup.lookup, queries VendorDatabase with the MAC's first six hex digits and
 * keeps the first word of the vendor it finds. Tapping a row's box or its arrow opens D_DetailPage
 * with that row's IP as the "ip" extra. ips is stored by reference, so a caller that changes the
 * list must notify the adapter.
 */
package mobi.rallerel.freewificonnect.wifihotspot.wifianalyzer.portablehotspot;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import macaddress.MacVendorLookup;

public class HostListAdapter extends RecyclerView.Adapter<HostListAdapter.HostViewHolder> {
    Context context;
    ArrayList<String> ips;
    VendorDatabase vendorDb;
    /**
     * createDatabase copies the asset file when it is absent, so the per-row helpers created later
     * find it; failures are only printed, and rows then depend on queryByMac's own error handling.
     */
    public HostListAdapter(Context context, ArrayList<String> ips) {
        this.context = context;
        this.ips = ips;
        this.vendorDb = new VendorDatabase(context);
        try {
            vendorDb.createDatabase();
            vendorDb.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return ips.size();
    }

    @Override
    public void onBindViewHolder(final HostViewHolder holder, final int position) {

        // A new helper for each bind, closed at the end of this method, so no connection outlives
        // the row binding.
        vendorDb = new VendorDatabase(context);

        holder.idText.setText(ips.get(position));
        String mac = MacVendorLookup.lookup(ips.get(position));
        holder.macText.setText(mac);

        // The key is the MAC without colons, upper-cased, first six characters:
        // "aa:bb:cc:dd:ee:ff" becomes "AABBCC". try-with-resources closes the cursor and accepts a
        // null one. A MAC shorter than six hex digits, or any other exception, is swallowed and
        // leaves vendorText as it was.
        try (Cursor cursor = vendorDb.queryByMac(mac.replace(":", "").substring(0, 6).toUpperCase())) {
            if (cursor == null) {
                AppUtils.showToast(context, "Database Issue");
            }
            String vendor;
            if (cursor != null && cursor.moveToFirst()) {
                // Index 2 is vendor, following the order of cols in queryByMac.
                vendor = cursor.getString(2);
                // Keeps only the first word, e.g. "Example Networks Inc" becomes "Example". A name
                // without a space is kept whole.
                vendor = vendor.split(" ")[0];
                Log.e("AAA", "");
            } else {
                vendor = "Unknown";
            }
            holder.vendorText.setText(vendor);
            Log.e("AAA", "");
        } catch (Exception e) {
        }
        vendorDb.close();
        // position is captured at bind time; both listeners read ips at that index when clicked.
        holder.boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, D_DetailPage.class);
                intent.putExtra("ip", ips.get(position));
                context.startActivity(intent);
            }
        });
        holder.arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, D_DetailPage.class);
                intent.putExtra("ip", ips.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public HostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (new HostViewHolder(LayoutInflater.from(context).inflate(R.layout.d_ad_list, parent, false)));
    }

    public class HostViewHolder extends RecyclerView.ViewHolder {
        TextView idText, macText, vendorText;
        LinearLayout mainLayout, boxLayout;
        RelativeLayout arrowLayout;
        ImageView arrowIcon;

        public HostViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.setid);
            macText = itemView.findViewById(R.id.setmac);
            vendorText = itemView.findViewById(R.id.setvendor);
            mainLayout = itemView.findViewById(R.id.laymain);
            boxLayout = itemView.findViewById(R.id.layout_box_bg);
            arrowLayout = itemView.findViewById(R.id.layout_arrow);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);

        }
    }
}
