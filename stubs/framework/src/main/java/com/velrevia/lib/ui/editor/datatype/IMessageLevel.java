// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.icons.Decorators7x8;
import com.velrevia.lib.icons.Icons16x16;
import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.resource.IStreamResource;

import java.util.List;

/** How grave an editor message is: NORMAL (an error), WARNING or INFORMATION. */
public interface IMessageLevel {

	IMessageLevel NORMAL = level(Icons16x16.ERROR, Decorators7x8.ERROR);
	IMessageLevel WARNING = level(Icons16x16.WARNING, Decorators7x8.WARNING);
	IMessageLevel INFORMATION = level(Icons16x16.INFO, Decorators7x8.INFO);

	/** Sorts by gravity: INFORMATION, WARNING, NORMAL. */
	IComparator_<IMessageLevel> COMPARATOR = new IComparator_<IMessageLevel>() {

		private final List<IMessageLevel> order = List.of(INFORMATION, WARNING, NORMAL);

		@Override
		public int sgn(final IMessageLevel level1, final IMessageLevel level2) {
			return Integer.compare(this.order.indexOf(level1), this.order.indexOf(level2));
		}

		@Override
		public int getHashCode(final IMessageLevel level) {
			return this.order.indexOf(level);
		}
	};

	IStreamResource getIcon16x16();

	IStreamResource getDecorator7x8();

	private static IMessageLevel level(final IStreamResource icon16x16, final IStreamResource decorator7x8) {
		return new IMessageLevel() {

			@Override
			public IStreamResource getIcon16x16() {
				return icon16x16;
			}

			@Override
			public IStreamResource getDecorator7x8() {
				return decorator7x8;
			}
		};
	}
}
