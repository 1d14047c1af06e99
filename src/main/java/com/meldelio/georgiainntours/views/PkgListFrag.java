/*
 * Lists tour packages in a RecyclerView and opens PkgDetailAct for the tapped one. Two adapters
 * share one item list, so setAdapter and setAdapter2 can switch the layout without refetching. The
 * data comes from MySingleton in onActivityCreated, after the view and adapters exist: all
 * packages when type is null, and a filtered set otherwise.
 */
package com.meldelio.georgiainntours.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelio.georgiainntours.MySingleton;
import com.meldelio.georgiainntours.R;
import com.meldelio.georgiainntours.adapters.PkgRecyclerAdapter;
import com.meldelio.georgiainntours.adapters.PkgRecyclerAdapter2;
import com.meldelio.georgiainntours.helpers.RecyclerTouchListener;
import com.meldelio.georgiainntours.models.GPackage;

import java.util.ArrayList;

public class PkgListFrag extends Fragment {
    RecyclerView recyclerView;
    private PkgRecyclerAdapter adapter;
    private PkgRecyclerAdapter2 adapter2;
    private ArrayList<GPackage> items;
    int sel;
    /**
     * Package type filter; null means all packages.
     */
    String type;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pkg_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<GPackage>();
        adapter = new PkgRecyclerAdapter(getActivity(), items);
        adapter2 = new PkgRecyclerAdapter2(getActivity(),items);
        // Starts with the first adapter, whose list stays empty until getData runs.
        recyclerView.setAdapter(adapter);


        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(),PkgDetailAct.class);
                Bundle b = new Bundle();
                // Reads from the first adapter even when the second is shown; this works because
                // getData gives both adapters the same list, so their positions agree.
                b.putSerializable("gpackage",adapter.getItem(position));
                intent.putExtras(b);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        setHasOptionsMenu(true);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    public void setAdapter(){
        // The null checks let these methods run before onCreateView has created the view or
        // adapters.
        if (adapter==null)
            adapter = new PkgRecyclerAdapter(getActivity(), items);
        if (recyclerView!=null)
            recyclerView.setAdapter(adapter);
    }
    public void setAdapter2(){
        if (adapter2==null)
            adapter2 = new PkgRecyclerAdapter2(getActivity(),items);
        if (recyclerView!=null)
            recyclerView.setAdapter(adapter2);
    }
    public void getData(){
        if (type==null)
            items = MySingleton.getInstance().getPkgs();
        else
            items = MySingleton.getInstance().getPkgsType(type);
        // Recreates both adapters if either is missing, so they stay on the same list.
        if (adapter == null || adapter2==null){
            adapter = new PkgRecyclerAdapter(getActivity(), items);
            adapter2 = new PkgRecyclerAdapter2(getActivity(),items);
        }
        // Both adapters get the new list because getData replaces items instead of refilling the
        // old list.
        adapter.setmItems(items);
        adapter2.setmItems(items);
    }
}
