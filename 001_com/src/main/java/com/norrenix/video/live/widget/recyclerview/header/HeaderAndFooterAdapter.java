/*
 * A RecyclerView adapter that maps adapter positions onto three row types: one header row holding
 * every added header view, the data rows, and a single empty row. Which rows exist is worked out
 * on every call from the header container, the empty container, mData and headerAndEmpty, so
 * changing those and calling notifyDataSetChanged is enough. Header and empty rows reuse the same
 * container views, taken out of any earlier parent, and are never bound. Data rows are created by
 * reflection from the subclass's VH type and filled through convert.
 */
package com.norrenix.video.live.widget.recyclerview.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of rows made from one layout, with optional header views above them (together in one
 * row at position 0) and an empty view shown while there is no data. Subclasses fill a row in
 * convert; the row holder is their VH class, made with its (View) constructor.
 */
public abstract class HeaderAndFooterAdapter<T, VH extends HeaderAndFooterViewHolder>
        extends RecyclerView.Adapter<HeaderAndFooterViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_EMPTY = 2;

    private final int layoutResId;
    /**
     * Never null after construction. The list passed in is kept as it is, so changes to it show
     * after notifyDataSetChanged.
     */
    protected List<T> mData;
    /**
     * Taken from the parent in each onCreateViewHolder; null until the first row is created.
     */
    protected Context mContext;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    /**
     * False by default, so an empty list hides the header.
     */
    private boolean headerAndEmpty;

    public HeaderAndFooterAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    public void addHeaderView(View header) {
        // The container is made once; later headers stack below earlier ones in the same row.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /**
     * View shown in place of the rows while there is no data.
     */
    public void setEmptyView(View emptyView, RecyclerView.LayoutParams params) {
        // Each call replaces the empty container with a new one; the view is first taken out of
        // any old parent, because a view can have only one parent.
        emptyLayout = new FrameLayout(emptyView.getContext());
        emptyLayout.setLayoutParams(params);
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * Whether the header stays above the empty view (by default only the empty view shows).
     */
    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        // Does not notify the adapter; call notifyDataSetChanged if the list is already showing.
        this.headerAndEmpty = headerAndEmpty;
    }

    private int getHeaderCount() {
        // All headers share one row, so this is 0 or 1; a container with no children counts as no
        // header.
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isEmptyShown() {
        return emptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            // Empty state has 1 row, or 2 when the header stays. With a header, no data and
            // headerAndEmpty true, the header is at 0 and the empty view at 1.
            return (headerAndEmpty ? getHeaderCount() : 0) + 1;
        }
        // Otherwise the header row plus the data: one header and 5 items give 6 rows.
        return getHeaderCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return headerAndEmpty && getHeaderCount() == 1 && position == 0 ? TYPE_HEADER : TYPE_EMPTY;
        }
        // With data, position 0 is the header when there is one, and data starts at
        // getHeaderCount().
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    private static View detached(View view) {
        // The single container may still be attached to an earlier row's holder; it is removed so
        // it can become the new holder's item view.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @NonNull
    @Override
    public HeaderAndFooterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return new HeaderAndFooterViewHolder(detached(headerLayout));
        }
        if (viewType == TYPE_EMPTY) {
            return new HeaderAndFooterViewHolder(detached(emptyLayout));
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        return createRowHolder(view);
    }

    /**
     * A new VH for the row view: VH is the second type argument the subclass gives this class.
     */
    private VH createRowHolder(View view) {
        try {
            Class<?> holderClass = null;
            // Walks up from the runtime subclass to the HeaderAndFooterAdapter<T, VH> supertype
            // and takes its second type argument. For class A extends
            // HeaderAndFooterAdapter<String, AHolder> this yields AHolder on the first step.
            Type type = getClass().getGenericSuperclass();
            while (holderClass == null && type != null) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == HeaderAndFooterAdapter.class) {
                    // The cast needs VH to be given as a concrete class; a type variable or a
                    // parameterised type in that place throws ClassCastException.
                    holderClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
                } else {
                    // Parameterised supertypes of intermediate classes are followed through their
                    // raw class.
                    type = type instanceof Class ? ((Class<?>) type).getGenericSuperclass()
                            : ((Class<?>) ((ParameterizedType) type).getRawType()).getGenericSuperclass();
                }
            }
            Constructor<?> constructor;
            Object holder;
            // A non-static inner holder class takes its enclosing instance as a hidden first
            // constructor argument, so this adapter is passed; this adapter must then be an
            // instance of the holder's enclosing class.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                // setAccessible also allows private or package-private holder constructors.
                constructor.setAccessible(true);
                holder = constructor.newInstance(this, view);
            } else {
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
            @SuppressWarnings("unchecked")
            VH result = (VH) holder;
            return result;
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a holder with no (View) constructor, surface as an
            // unchecked exception when the row is created.
            throw new IllegalStateException("cannot create the row holder of " + getClass().getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull HeaderAndFooterViewHolder holder, int position) {
        // Header and empty rows are left untouched. The data index is shifted past the header, so
        // position 3 with a header binds mData.get(2).
        if (getItemViewType(position) == TYPE_ITEM) {
            // The cast holds because every TYPE_ITEM holder comes from createRowHolder.
            convert((VH) holder, mData.get(position - getHeaderCount()));
        }
    }
}
